/**
What EnumeratedWidget asks of the component that shows its choices
(SmallEnum: one radio box per choice).
*/
interface EnumeratedInterface
{
	/** Selects the choice at the given index */
	public void setValue(int index);

	/** Sends the index of the selected choice (-1 for none) through the connection */
	public void sendValue(Comm stdio);

	public void enable();

	public void disable();
}
