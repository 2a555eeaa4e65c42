/*
 * Moves the selected parser table row one place up or down, then reselects the row and scrolls to
 * it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/** Listener for row moves. */
final class RowMoveListener implements ActionListener {
    private ParserListPanel panel;

    /** Constructor. */
    RowMoveListener (ParserListPanel panel) {
        this.panel = panel;
    }

    /** On click to Up/Down buttons. */
    public final void actionPerformed (ActionEvent e) {
        final int ixSelected = panel.parserTable.getSelectedRow ();
        // Up subtracts one and any other source adds one; from row 3, Up targets row 2.
        final int ixDest = ixSelected
            + (e.getSource () == panel.moveUpButton ? -1 : 1);

        // reorder rows
        List aRows = panel.parserTable.getEntries ();
        // Removing and then inserting at the destination swaps neighbours: with rows A, B, C, B
        // selected and Down pressed, the list becomes A, C, B.
        Object obj = aRows.remove (ixSelected);
        aRows.add (ixDest, obj);
        panel.parserTable.refresh ();
        // The selection follows the moved row, so repeated clicks keep moving the same entry.
        panel.parserTable.getSelectionModel ().setSelectionInterval (
            ixDest, ixDest);
        panel.parserTable.scrollRectToVisible (
            panel.parserTable.getCellRect (ixDest, 0, false));
        panel.setReloadEachLoad (true);
    }

}
