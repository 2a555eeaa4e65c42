package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The table argument is not stored. Only the panel's button states react when the table selection
 * changes.
 */
final class ManagerSelectionListener implements ListSelectionListener {
    private ManagersPanel target;

    // Keep our view updated with respect
    // to what selections are made on the table

    ManagerSelectionListener(LogTable list, ManagersPanel target) {
        this.target = target;
    }

    /**
     * Only the event's adjusting flag is read; the indexes carried by the event are never used.
     */
    public final void valueChanged(ListSelectionEvent e) {
        // Ignore events while the selection is still adjusting

        if (!e.getValueIsAdjusting())
            target.updateButtonStates();
    }
}
