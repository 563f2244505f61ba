import java.awt.Component;
import java.awt.GridBagConstraints;

/**
All SUIT widgets and containers must implement this interface

@see Component
@see GridBagConstraints
*/
public interface SuitUnit
{
	/**
	tells an object to update itself on the screen
	*/
	public abstract void flush();
	/**
	 * In the widgets and windows shown, this reads a command word and its arguments from the
	 * connection and consumes the end of line.
	 */
	public abstract void executeCmd();
	public abstract String getName();
	public Component uiRep();
	public Component uiLabel();
	public void placeLabel();
	public abstract boolean mustBeAligned();
	public abstract GridBagConstraints getConstraints();
}
