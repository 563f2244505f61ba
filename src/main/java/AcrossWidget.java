import java.awt.Component;
import java.awt.GridBagConstraints;

/**
A container laying its children left to right.  A child that must be
aligned is asked to place its label beside its field.
*/
public class AcrossWidget extends SuitContainer
{
	public AcrossWidget(Comm stdio, SuitWindow w)
	{
		super(stdio, w);
		fillContents();
	}

	public void position(SuitUnit wdgt)
	{
		if (wdgt.mustBeAligned())
			wdgt.placeLabel();
		GridBagConstraints c = (GridBagConstraints) wdgt.getConstraints().clone();
		c.gridx = cellndx;
		c.gridy = 0;
		Component comp = wdgt.uiRep();
		gridbag.setConstraints(comp, c);
		add(comp);
		cellndx++;
	}

	public void removeWdgt(SuitUnit wdgt)
	{
	}

	public void replaceWdgt(SuitUnit wdgt)
	{
	}

	public void executeCmd()
	{
		stdio.nextEOL();
	}

	public String getName()
	{
		return name;
	}
}
