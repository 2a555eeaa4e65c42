/*
 * Key listener for a FilterPanel's dialog: Escape hides the dialog and stops, and Enter clicks its
 * OK button so the button's own listeners run.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterEscKeyListener extends KeyAdapter
{
  private FilterPanel owner;

  EnterEscKeyListener(FilterPanel panel)
  {
    this.owner = panel;
  }


	public final void keyPressed(KeyEvent ke)
  {
    if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) // esc
    {
      this.owner.config.hideDialog();

      return;
    }

    if (ke.getKeyCode() == KeyEvent.VK_ENTER)
    {
      this.owner.config.okButton.doClick();
    }
  }
}
