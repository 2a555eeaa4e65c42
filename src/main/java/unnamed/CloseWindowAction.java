/*
 * Swing action that clears the owning SearchPanel's initialText to null and then hides the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseWindowAction extends AbstractAction {
  private SearchPanel owner;

  CloseWindowAction(SearchPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    this.owner.initialText = null;
    this.owner.setVisible(false);
  }
}
