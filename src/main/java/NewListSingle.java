/**
A NewList where one item at a time can be selected.
*/
class NewListSingle extends NewList
{
	public NewListSingle(int len, int rows)
	{
		super(len, rows, false);
	}
}
