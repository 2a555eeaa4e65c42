package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Copy to clipboard" button of the system properties dialog.
 */
final class CopyPropertiesListener implements ActionListener {

    private SystemPropertiesDialog dialog;

    CopyPropertiesListener(SystemPropertiesDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        // Static helper that is given the dialog explicitly; the listener holds no other state.
        SystemPropertiesDialog.copyPropertiesToClipboard(dialog);
    }
}
