/*
 * Maps names to widgets and windows in one table; adding again under an existing name silently
 * replaces the earlier entry.
 */
import java.util.Hashtable;

public final class SuitComponents
{
	private Hashtable allWdgts;
	
	public SuitComponents()
	{
		allWdgts = new Hashtable();
	}
	
	public void addWidget(String name, SuitUnit wdgt)
	{
		allWdgts.put(name, wdgt);
	}
	
	public SuitUnit getWidget(String name)
	{
		// Unknown names yield null
		if(allWdgts.containsKey(name))
		{
			return (SuitUnit)allWdgts.get(name);
		}
		return null;
	}
}
