/*
 * Action that answers the FileLoader it was built for with an unconfirmed result; the name given
 * becomes the button or menu label.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction
{
  private FileLoader dialog;

  CancelAction(FileLoader loader, String name)
  {
    super(name);

    dialog = loader;
  }


  public final void actionPerformed(ActionEvent ev)
  {
    dialog.setConfirmed(false);
  }
}
