/*
 * Swing action that hides the export dialog when triggered; the key becomes the action's name,
 * shown as button text.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ExportCancelAction extends AbstractAction
{

   private ExportDialog dialog;

   ExportCancelAction(ExportDialog dialog, String key)
   {
      super(key);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e)
   {
      dialog.setVisible(false);
   }

}
