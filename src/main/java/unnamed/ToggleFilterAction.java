package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to one WindowHolder; each firing cancels that holder's prompt and closes it.
 */
final class ToggleFilterAction extends AbstractAction {
  private WindowHolder owner;
  
  ToggleFilterAction(WindowHolder owner, String name) {
    super(name);
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event) {
    this.owner.cancelled = true;
    this.owner.closeDialog();
  }
}
