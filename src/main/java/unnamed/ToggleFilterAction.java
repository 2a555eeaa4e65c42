package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action bound to one WindowHolder; each firing runs that holder's two accessors in order.
 */
final class ToggleFilterAction extends AbstractAction {
  private WindowHolder owner;
  
  ToggleFilterAction(WindowHolder owner, String name) {
    super(name);
    this.owner = owner;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event) {
    WindowHolder.access$500(this.owner, true);
    WindowHolder.access$600(this.owner);
  }
}
