package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Toolbar action. The controller is fetched on each trigger, so no file is bound at construction.
 */
final class DeleteFileAction extends AbstractAction {
  private ToolbarHolder owner;

  DeleteFileAction(ToolbarHolder owner, String name, Icon icon) {
    super(name, icon);

    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent evt) {
    // The event is ignored; every trigger asks to delete the current file.
    this.owner.controller.deleteCurrentFile();
  }
}
