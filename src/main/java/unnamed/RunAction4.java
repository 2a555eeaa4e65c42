package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RunAction4 extends AbstractAction {
  private ToolbarHolder owner;

  RunAction4(ToolbarHolder owner, String name, Icon icon) {
    super(name, icon);

    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent evt) {
    // The event is ignored; every trigger asks to delete the current file.
    this.owner.controller.deleteCurrentFile();
  }
}
