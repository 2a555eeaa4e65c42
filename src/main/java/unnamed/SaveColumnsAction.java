package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stores the current column layout of the entries table as the default one.
 */
final class SaveColumnsAction extends AbstractAction {

    private LogEntriesTable table;

    /**
     * The menu argument is not kept; the action works only on the given table.
     */
    SaveColumnsAction(ColumnsMenu menu, String name, LogEntriesTable table) {
        super(name);
        this.table = table;
    }

    public final void actionPerformed(ActionEvent e) {
        LogEntriesTable.saveColumnLayout(this.table);
    }
}
