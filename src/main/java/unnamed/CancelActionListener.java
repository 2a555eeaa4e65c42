/*
 * Action listener bound to one AlertSelectionDialog; each action event calls that dialog's
 * closeDialog with false, whichever component fired it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener
  implements ActionListener
{


  public final void actionPerformed(ActionEvent e)
  {
    // Closes the dialog as confirmed (OK button).
    this.owner.closeDialog(false);
  }

  CancelActionListener(AlertSelectionDialog dialog)
  {
    this.owner = dialog;
  }

  private AlertSelectionDialog owner;
}
