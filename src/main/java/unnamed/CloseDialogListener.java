/*
 * Button listener that closes a FilterEditor by calling close(false) on it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 final class CloseDialogListener implements ActionListener {
    private FilterEditor editor;

    CloseDialogListener(FilterEditor dialog) {
       this.editor = dialog;
    }

    public final void actionPerformed(ActionEvent evt) {
       this.editor.close(false);
    }
 }
