package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DialogCancelAction
    extends AbstractAction {
  private PasswordDialog dialog;

  /**
   * Builds the action
   */
  DialogCancelAction(PasswordDialog exportDialog, String name) {
    super(name);
    dialog = exportDialog;
  }

  /**
   * Implements the action; marks the dialog as cancelled and closes it.
   */
  public final void actionPerformed(ActionEvent e) {
    // The flag is set before dispose so the caller can read it once the dialog returns.
    this.dialog.cancelled = true;
    this.dialog.dispose();
  }
}
