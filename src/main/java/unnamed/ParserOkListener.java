/*
 * OK handler for AddParserDialog that checks the input before confirming. A name containing "/"
 * shows an error, and the Simple Parser tab shows an evaluation warning; in both cases the dialog
 * stays open and unconfirmed. Otherwise it sets confirmed and closes the dialog.
 */
package unnamed;

import com.tortaria.logmx.EvaluationException;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParserOkListener implements ActionListener {
   private AddParserDialog dialog;

   ParserOkListener(AddParserDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent evt) {
      if (this.dialog.nameField.getText().contains("/")) {
         XtToolkit.dialogError(
               "Parser name must not contain character \"/\".",
               this.dialog);
      } else {
         if (this.dialog.tabs.getSelectedComponent() == this.dialog.simpleTab) {
            // The exception is caught at once, so selecting this tab always shows the warning and
            // returns early.
            try {
               throw new EvaluationException();
            } catch (Throwable e) {
               LogUtils
                     .showFeatureWarning(
                           this.dialog,
                           "This Parser type (\"Simple Parser\") is not available in this Evaluation Version, please use the two other parser types.");
               return;
            }
         }

         dialog.confirmed = true;
         dialog.closeDialog();
      }
   }
}
