/*
 * Draws two stacked arrow buttons and auto-repeats while the mouse is held down; a press in the
 * top half increments and one in the bottom half decrements. A press starts a new thread running
 * run(), which keeps posting count() to the event queue with a shrinking delay. count steps the
 * parent up or down according to the mousedown flags. A release replaces runner with an unstarted
 * Thread, so the worker's identity check fails and its loop ends. update draws the pressed half
 * sunken, and parts are greyed when the parent is disabled.
 */
package graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class SpinButtonHelper extends DecRedrawablePanel implements Runnable, MouseListener
{

    SpinButton parent;
    boolean mousedown1;
    boolean mousedown2;
    /**
     * volatile so the worker thread sees the replacement made on the event thread and stops.
     */
    volatile Thread runner;
    
    public SpinButtonHelper(SpinButton p)
    {
	parent = p;
	this.setBackground(ColorScheme.BACKGROUND);
	// An unstarted placeholder keeps runner non-null, and no worker runs until the first press.
	runner = new Thread();
	this.addMouseListener(this);
    }

    public Insets getInsets(){
	return new Insets(0,0,0,0);
    }

    public Dimension getPreferredSize(){
	return new Dimension(15,21);
    }
    
    public void count(){
	
	if(mousedown1)
	    parent.incrementValue(true);
	if(mousedown2)	    
	    parent.incrementValue(false);
    }

    public void run(){
	int rep = 0;
	int wait = 300;
	
	// Ends once runner refers to another thread, i.e. after a release or a newer press.
	while(runner == Thread.currentThread()){
	    
	    // Posting to the event queue makes count, and the parent's text update, run on the event
	    // dispatch thread.
	    EventQueue.invokeLater(this::count);
	    
	    rep++;
	    // Delays: the first 5 steps wait 300 ms, steps 6 to 14 wait 100 ms, step 15 keeps 100 ms
	    // because neither test matches, and from step 16 each waits 10 ms.
	    if(rep > 5 && rep < 15)
		wait = 100;
	    if(rep > 15)
		wait = 10;
	    
	    try{
		Thread.sleep(wait);
	    }
	    catch(InterruptedException e){ }
	}
    }

    public void mousePressed(MouseEvent me){	    
	
	runner = new Thread(this);
	runner.start();

	// The two buttons are split at y = 9, the top one counting up.
	if(me.getY() <= 9)
	{
	    mousedown1 = true;
	    mousedown2 = false;
	}else{
	    mousedown1 = false;
	    mousedown2 = true;
	}
	this.repaint();
    }

    public void mouseReleased(MouseEvent me){
	runner = new Thread();
	mousedown1 = false;
	mousedown2 = false;
	this.repaint();
    }

    public void mouseClicked(MouseEvent me){}
    public void mouseEntered(MouseEvent me){}
    public void mouseExited(MouseEvent me){}

    public void update(Graphics g)
    {
	// When disabled, no button boxes are drawn, only the arrows in a darkened background colour.
	if(parent.isEnabled()){

	    // Helper
	    if(mousedown1){
		g.setColor(Color.gray);
		g.draw3DRect(0,1,13,9,false);
		g.setColor(Color.white);
		g.draw3DRect(1,2,12,8,false);
		    
	    }else{
		g.setColor(Color.white);
		g.draw3DRect(0,1,13,9,true);
		g.setColor(Color.gray);
		g.draw3DRect(1,2,12,8,true);
	    }
	    if(mousedown2){
		g.setColor(Color.gray);
		g.draw3DRect(0,11,13,9,false);
		g.setColor(Color.white);
		g.draw3DRect(1,12,12,8,false);
	    }else{
		g.setColor(Color.white);
		g.draw3DRect(0,11,13,9,true);
		g.setColor(Color.gray);
		g.draw3DRect(1,12,12,8,true);
	    }
	    g.setColor(Color.black);
	}else{
	    g.setColor(ColorScheme.BACKGROUND.darker());
	}

	// Arrows
	g.drawLine(7,4,7,4);
	g.drawLine(6,5,8,5);
	g.drawLine(5,6,9,6);
	g.drawLine(4,7,10,7);
	g.drawLine(4,14,10,14);
	g.drawLine(5,15,9,15);
	g.drawLine(6,16,8,16);
	g.drawLine(7,17,7,17);

    }
    
    /**
     * Always draws both buttons raised; only update reflects the mousedown flags.
     */
    public void paint(Graphics g) {
	
	getSize();
	
	// Helper
	
	g.setColor(Color.white);
	g.draw3DRect(0,1,13,9,true);
	g.setColor(Color.gray);
	g.draw3DRect(1,2,12,8,true);
	g.setColor(Color.white);
	g.draw3DRect(0,11,13,9,true);
	g.setColor(Color.gray);
	g.draw3DRect(1,12,12,8,true);
	
	if(parent.isEnabled())
	{
	    g.setColor(Color.black);
	}else{
	    g.setColor(ColorScheme.BACKGROUND.darker());
	}

	// Arrows
	g.drawLine(7,4,7,4);
	g.drawLine(6,5,8,5);
	g.drawLine(5,6,9,6);
	g.drawLine(4,7,10,7);
	g.drawLine(4,14,10,14);
	g.drawLine(5,15,9,15);
	g.drawLine(6,16,8,16);
	g.drawLine(7,17,7,17);
    }

}
