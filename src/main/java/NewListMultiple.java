/**
A NewList where several items can be selected.
*/
class NewListMultiple extends NewList
{
	public NewListMultiple(int len, int rows)
	{
		super(len, rows, true);
	}
}
