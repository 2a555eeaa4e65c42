package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Select all action.
 */
final class SelectAllAction extends AbstractAction {
  /**
   * Uses the container's current text panel; the textPanel argument is never stored.
   */
  private LogPanelContainer owner;

  SelectAllAction(LogPanelContainer owner, String text, LogTextPanel textPanel) {
    super(text);
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent ae) {
    // Focus first so the selection is visible.
    owner.textPanel.textArea.requestFocus();
    owner.textPanel.textArea.selectAll();
  }
}
