/*
 * Closes the merge dialog when its action fires, passing true to the dialog's close method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener {
  private MergeFilesDialog dialog;

  ConfirmListener(MergeFilesDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent ae) {
    dialog.close(true);
  }
}
