/*
 * Reacts to a button press by asking the dialog controller to close the dialog, passing false.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
   CancelListener(DialogController ctrl) { this.controller = ctrl; }
   
   public void actionPerformed(ActionEvent event) { this.controller.closeDialog(false); }
   
   private DialogController controller;
}
