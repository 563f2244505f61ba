/*
 * Shows a list of choices as one group of mutually exclusive checkboxes. They are stacked one per
 * row in a grid-bag column placed west of the panel, with the label to the north. The checkboxes
 * are built in the order of the given vector, so a checkbox's array index is the value that
 * setValue takes and sendValue reports.
 */
import graphics.DecRedrawablePanel;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

class SmallEnum extends CheckboxGroup implements EnumeratedInterface
{
	private Comm stdio;
	private String name;
	private int numEnums;
	private Checkbox[] checkboxes;

	public SmallEnum(DecRedrawablePanel panel, Comm stdio, 
	String name, Component label, Vector enums)
	{
		this.stdio = stdio;
		this.name = name;
		panel.add("North", label);
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		Container convenienceContainer = new DecRedrawablePanel();
		convenienceContainer.setLayout(layout);
		numEnums = enums.size();
		checkboxes = new Checkbox[numEnums];
		for (int i = 0; i < numEnums; i++)
		{
			checkboxes[i] = new Checkbox((String)enums.elementAt(i), this, false);
			// Only gridy changes per checkbox, so entry i lands in row i; three entries fill rows
			// 0, 1 and 2 of one column.
			constraints.gridy = i;
			layout.setConstraints(checkboxes[i], constraints);
			convenienceContainer.add(checkboxes[i]);
		}
		panel.add("West", convenienceContainer);
	}

	/**
	 * Scans in order and returns the first checked index, or -1 when none is checked, as right
	 * after construction, since every checkbox starts unchecked.
	 */
	private int getIndexFromGroup()
	{
		for (int i = 0; i < numEnums; i++)
		{
			if(checkboxes[i].getState())
				return i;
		}
		return -1;
	}

	/**
	 * i must lie in 0 to numEnums - 1 or the array access throws; selecting one clears the rest of
	 * the group.
	 */
	public void setValue(int i)
	{
		setCurrent(checkboxes[i]);
	}
	
	/**
	send the index of the selected checkbox down the connection
	*/
	public void sendValue(Comm stdio)
	{
		stdio.sendLine(getIndexFromGroup());
	}

	public void enable()
	{
		for (int i = 0; i < numEnums; i++)
		{
			checkboxes[i].enable();
		}
	}

	public void disable()
	{
		for (int i = 0; i < numEnums; i++)
		{
			checkboxes[i].disable();
		}
	}
}
