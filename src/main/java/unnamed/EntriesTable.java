/*
 * Single-selection table of alert rules backed by a LogEntryTableModel whose row list holds the
 * rules themselves. Selection changes and mouse motion are forwarded to the Observer given at
 * construction. The list methods edit the model's rows directly, and setEntries refreshes the view
 * through resizeColumns.
 */
package unnamed;

import java.util.List;
import java.util.Observer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import com.tortaria.logmx.business.AlertRule;

/**
* A table listing alert rules.
*/
public final class EntriesTable extends JTable {

    /**
    * The table model holding the displayed rules.
    */
    private LogEntryTableModel model = null;

    /**
    * When <CODE>true</CODE>, the "Active" column is displayed.
    */
    boolean compact = false;

    /**
    * Creates a new rules list.
    */
    public EntriesTable(Observer observer, boolean compact) {

        super();
        this.compact = compact;
        // The compact flag is handed to the model as well as kept here, and resizeColumns uses it
        // for the first column's width.
        model = new LogEntryTableModel(
            new String[] {
                "Active", "Name", "Trigger event", "Action(s)" },
            this.compact);
        setModel(model);
        setRowHeight(35);
        setDefaultRenderer(String.class, new LogTableCellRenderer(this));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Both listeners receive the same observer, so it is told about selection changes and
        // about mouse motion over the table.
        getSelectionModel().addListSelectionListener(
            new ObserverSelectionListener(this,
                observer));
        addMouseMotionListener(
            new DragObserverListener(this, observer));
    }

    public final void resizeColumns() {

        // Hidden while the model fires its data change and the widths are reset, then shown again
        // at the end.
        setVisible(false);

        model.fireTableDataChanged();
        // Set columns widths
        TableColumnModel perModel = getColumnModel();
        // Column 0 gets a width of 50 in compact mode and 0 otherwise.
        int minSize = compact ? 50 : 0;
        UiUtils.setColumnWidth(perModel.getColumn(0), minSize);
        perModel.getColumn(1).setMinWidth(110);
        perModel.getColumn(1).setPreferredWidth(110);
        perModel.getColumn(2).setPreferredWidth(200);
        setVisible(true);
    }

    public final AlertRule getSelectedEntry() {

        // Return the selected rule
        int row = getSelectedRow();
        if (row != -1) {
            // Asks the model for column -1 and casts the result to AlertRule. The cast throws
            // ClassCastException if the model returns another type there.
            return (AlertRule) model
                .getValueAt(row, -1);
        }
        return null;
    }

    public final void addEntry(AlertRule alertRule) {

        // Adds straight to the model's row list without firing a table event; resizeColumns is
        // what calls fireTableDataChanged.
        model.getRows().add(alertRule);
    }

    public final void setEntries(List alertRules) {

        model.setRows(alertRules);
        resizeColumns();
    }

    public final List getEntries() {

        return model.getRows();
    }

    public final void removeSelectedEntry() {

        int selectedRow = getSelectedRow();
        // Removes by view row index, and does nothing when no row is selected (-1).
        if (selectedRow != -1) {
            model.getRows().remove(
                selectedRow);
        }
    }
}
