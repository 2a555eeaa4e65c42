package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseAction5 extends AbstractAction {
    private LevelRedirectionDialog dialog;

    CloseAction5 (LevelRedirectionDialog dialog, String title) {
        super (title);
        this.dialog = dialog;
    }

    public final void actionPerformed (ActionEvent e) {
        // The flag is set before dispose so the caller sees the dialog was closed.
        dialog.cancelled = true;
        dialog.dispose ();
    }

}
