import graphics.Orientation;
import graphics.Separator;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
A horizontal line between the widgets of a container. It has no header
and no name, so it takes no commands.
*/
public class SeparatorWidget implements SuitUnit
{
	private Separator line;
	private GridBagConstraints constraints;

	public SeparatorWidget(Comm stdio, SuitWindow w)
	{
		stdio.nextEOL();
		line = new Separator(Orientation.HORIZONTAL);

		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(2, 2, 0, 2);
	}

	public void flush()
	{
	}

	public void executeCmd()
	{
	}

	public String getName()
	{
		return null;
	}

	public Component uiRep()
	{
		return line;
	}

	public Component uiLabel()
	{
		return null;
	}

	public void placeLabel()
	{
	}

	public boolean mustBeAligned()
	{
		return false;
	}

	public GridBagConstraints getConstraints()
	{
		return constraints;
	}
}
