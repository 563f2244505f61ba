/*
 * Draws one line through the middle of the panel, vertical or horizontal according to its
 * orientation. Its minimum size is LENGTH by THICKNESS, with width and height swapped to match the
 * orientation. The preferred size is the current size, raised to that minimum.
 */
package graphics;

import java.awt.Dimension;
import java.awt.Graphics;

public class Separator extends DecRedrawablePanel{

    public static int THICKNESS = 10;
    public static int LENGTH = 50;

    private Orientation orientation;
    private Dimension minSize; 

    public Separator( Orientation o ){
	this.orientation = o;
	setInitialSize();
    }

    /**
     * THICKNESS and LENGTH are read only when this runs, so changing them later leaves existing
     * separators as they are.
     */
    public void setInitialSize(){
	if(orientation == Orientation.HORIZONTAL){
	    minSize = new Dimension(LENGTH, THICKNESS);
	}else{
	    minSize = new Dimension(THICKNESS, LENGTH);
	}
	this.setSize( minSize );
    }

    public void paint( Graphics g ){
	Dimension ns = this.getSize();
	// Nothing is drawn while either side is zero, which is the case before the panel has been
	// sized.
	if(ns != null && ns.width > 0 && ns.height > 0 ){
	    super.paint(g);
	    g.setColor( ColorScheme.TEXTCOLOR );
	    if( orientation == Orientation.VERTICAL ){
		g.drawLine( ns.width/2,
			    0,
			    ns.width/2,
			    ns.height );
	    }else{
		g.drawLine( 0,
			    ns.height/2,
			    ns.width,
			    ns.height/2 );
	    }
	}
    }

    public final Dimension getMinimumSize(){
	return minSize;
    }

    public final Dimension getPreferredSize(){
	// Each side is raised to at least the minimum, e.g. a horizontal separator at 0x0 reports
	// 50x10.
	Dimension r = super.getSize();
	if(r.height < minSize.height) 
	    r.height = minSize.height;
	if(r.width < minSize.width)
	    r.width = minSize.width;
	return r;
    }

}
