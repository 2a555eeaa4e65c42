/*
 * On any action, makes the single AlertsWindow instance visible; the dialog argument is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowWindowActionListener
  implements ActionListener
{


	public final void actionPerformed(ActionEvent evt)
  {
    AlertsWindow.getInstance().setVisible(true);
  }

  ShowWindowActionListener(AlertSelectionDialog dialog)
  {
  }

}
