/*
 * Once a selection change in the entry table settles, forwards the selected entries to the table's
 * callback via selectEntries with false. Events still flagged as adjusting, such as those sent
 * during a mouse drag, are skipped, so the callback runs once per change.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RemoteFileSelectionHandler implements ListSelectionListener {

    private EntryTable table = null;


    RemoteFileSelectionHandler(EntryTable table) {
        // Reference to the table
        this.table = table;
    }// RemoteFileSelectionHandler


    public final void valueChanged(ListSelectionEvent lse) {

        if (lse.getValueIsAdjusting()) return;

        table.callback.selectEntries(table.getSelectedEntries(), false);
    }//valueChanged

}// RemoteFileSelectionHandler
