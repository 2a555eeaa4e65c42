package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Hides the export dialog without disposing it.
 */
final class CloseDialogAction5 extends AbstractAction
{

   private ExportDialog dialog;

   CloseDialogAction5(ExportDialog dialog, String key)
   {
      super(key);
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent e)
   {
      dialog.setVisible(false);
   }

}
