import java.util.EventListener;

/**
Listens to the column heading clicks of an Mclist.
*/
interface McsortListener extends EventListener
{
	public void mcsortPerformed(McsortEvent e);
}
