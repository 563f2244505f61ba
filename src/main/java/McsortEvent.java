import java.awt.AWTEvent;

/**
A click on a column heading of an Mclist; its id (getID) is the column.
*/
class McsortEvent extends AWTEvent
{
	public McsortEvent(Mclist source, int id)
	{
		super(source, id);
	}
}
