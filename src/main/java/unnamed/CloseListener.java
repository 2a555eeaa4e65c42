package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener
{
   CloseListener(OptionsDialog d) { dialog = d; }
   
   public final void actionPerformed(ActionEvent event)
   {
      // The edited settings are saved before the dialog is hidden.
      OptionsDialog.applySettings(dialog);
      dialog.setVisible(false);
   }

   private OptionsDialog dialog;
}
