import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

/**
A help handler as DialogTemplate looks it up: with it installed, dialogs
get a Help button.
*/
public class HelpActionHandler implements ActionListener
{
	/**
	 * Both arguments are ignored. Only the presence of the class matters to these tests.
	 */
	public HelpActionHandler(String dialog, ResourceBundle messages)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
	}
}
