/*
 * An editable single-selection table of column settings with three columns: a checkbox-style
 * Visible flag, the Name and a Size (%) value. Rows live in an EntriesTableModel that also holds
 * the ColumnsDialog callback. Selection changes, mouse drags and mouse clicks are each routed to
 * their own handler object. setEntries and getEntries pass the row list straight to and from the
 * model.
 */
package unnamed;

import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

public final class ColumnSettingsTable extends JTable {

    private EntriesTableModel model = null;


    public ColumnSettingsTable(ColumnsDialog callback) {

        super();

        model = new EntriesTableModel(new String[]{"Visible", "Name", "Size (%)"},
                callback);

        setModel(model);
        // Typing a key in a cell starts editing and moves keyboard focus into the cell editor.
        setSurrendersFocusOnKeystroke(true);
        setRowHeight(25);

        // Set custom cell renderer
        setDefaultRenderer(String.class, new TableValueRenderer());

        // Only one row can be selected at a time.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The handler receives both this table and the dialog, so it can read the new selection
        // and report it to the dialog.
        getSelectionModel().addListSelectionListener(new ListSelectionHandler(this, callback));



        addMouseMotionListener(new DragRefreshHandler(this, callback));
        addMouseListener(new EmptyMouseListener(this));

        // disallow reordering columns
        getTableHeader().setReorderingAllowed(false);
    }// ColumnSettingsTable


    /**
     * Only empties the model's row list; the view learns of it at the next fireTableDataChanged,
     * such as the one resetColumnWidths issues.
     */
    public final void clearRows() {

        model.getRows().clear();
    }// clearRows


    public final void resetColumnWidths() {

        // The table is hidden while the model refreshes and the Visible column is narrowed, then
        // shown again.
        setVisible(false);
        model.fireTableDataChanged();

        TableColumnModel cm = getColumnModel();
        // Limit width of the Visible col
        cm.getColumn(0).setMaxWidth(40);
        // Caps the Visible column at 40 pixels; the Name and Size columns share the rest of the
        // width.
        cm.getColumn(0).setPreferredWidth(40);
        setVisible(true);
    }// resetColumnWidths


    public final List getEntries() {

        return model.getRows();
    }// getEntries


    public final void setEntries(List entries) {

        model.setRows(entries);
    }// setEntries
}// ColumnSettingsTable
