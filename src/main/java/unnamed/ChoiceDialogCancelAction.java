package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action performed, when cancel button is pushed.
 */
final class ChoiceDialogCancelAction extends AbstractAction {
    /**
     * Result 2 is written before dispose, so it is in place once the dialog has gone.
     */
    private ChoiceDialog dialog;

    ChoiceDialogCancelAction(final ChoiceDialog dialog, final String text) {
        super(text);
        this.dialog = dialog;
    }

    /**
     * The result value 2 marks cancellation, and the owner reads it after disposal.
     */
    public final void actionPerformed(final ActionEvent e) {
        // Set result
        this.dialog.result = 2;

        // Cancel and close dialog
        this.dialog.dispose();
    }
}
