/*
 * Keyboard handler for an alert selection dialog: Escape calls closeDialog with true, and Enter
 * clicks the dialog's OK button as if it were pressed.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeEnterKeyListener extends KeyAdapter {
  private AlertSelectionDialog owner;

  EscapeEnterKeyListener(AlertSelectionDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      owner.closeDialog(true);
    } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      owner.okButton.doClick();
    }
  }
}
