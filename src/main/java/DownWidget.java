import java.awt.Component;
import java.awt.GridBagConstraints;

/**
A container laying its children top to bottom.  A child that must be
aligned has its label in a first column, so that the fields line up.
*/
public class DownWidget extends SuitContainer
{
	public DownWidget(Comm stdio, SuitWindow w)
	{
		super(stdio, w);
		fillContents();
	}

	public void position(SuitUnit wdgt)
	{
		GridBagConstraints c = (GridBagConstraints) wdgt.getConstraints().clone();
		c.gridx = 0;
		c.gridy = cellndx;
		if (wdgt.mustBeAligned())
		{
			Component label = wdgt.uiLabel();
			GridBagConstraints lc = new GridBagConstraints();
			lc.gridx = 0;
			lc.gridy = cellndx;
			lc.anchor = GridBagConstraints.WEST;
			lc.fill = GridBagConstraints.NONE;
			lc.weightx = 0.0;
			lc.insets = c.insets;
			gridbag.setConstraints(label, lc);
			add(label);
			c.gridx = 1;
			c.gridwidth = 1;
		}
		else
			c.gridwidth = GridBagConstraints.REMAINDER;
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
