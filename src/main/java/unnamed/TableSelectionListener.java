package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the redirection panel buttons in step with the table selection.
 */
final class TableSelectionListener implements ListSelectionListener {
    private MenuHolder owner;

    TableSelectionListener(MenuHolder owner) {
        this.owner = owner;
    }

    public final void valueChanged(ListSelectionEvent e) {
        // Intermediate drag events are skipped, so the buttons update once per finished selection
        // change.
        if (!e.getValueIsAdjusting())
            owner.owner.updateButtons();
    }
}
