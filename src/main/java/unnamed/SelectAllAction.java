package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Select all action.
 */
final class SelectAllAction extends AbstractAction {
  /**
   * Uses the menu's text panel; the textPanel argument is never stored.
   */
  private LogTextPopupMenu owner;

  SelectAllAction(LogTextPopupMenu owner, String text, LogTextPanel textPanel) {
    super(text);
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae) {
    // Focus first so the selection is visible.
    owner.owner.textArea.requestFocus();
    owner.owner.textArea.selectAll();
  }
}
