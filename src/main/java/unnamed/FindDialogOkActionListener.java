package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener running the search of the owning find dialog.
 */
final class FindDialogOkActionListener implements ActionListener {

    private ComboPanel owner;

    FindDialogOkActionListener(ComboPanel viewer) {
        this.owner = viewer;
    }

    public void actionPerformed(ActionEvent evt) {
        // The static ComboPanel helper decides whether the search runs; this listener adds no
        // checks.
        ComboPanel.runSearchIfReady(this.owner);
    }
}
