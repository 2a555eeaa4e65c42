/*
 * Whenever the ComboPanel's window is activated, selects all text in its search combo's editor, so
 * typing replaces it.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SelectAllOnActivateListener extends WindowAdapter
{
  private ComboPanel owner;

  public final void windowActivated(WindowEvent we)
  {
    this.owner.searchCombo.getEditor().selectAll();
  }

  SelectAllOnActivateListener(ComboPanel dlg)
  {
    this.owner = dlg;
  }
}
