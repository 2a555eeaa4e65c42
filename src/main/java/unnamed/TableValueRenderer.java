/*
 * Renders the cells of a column-settings table as left-aligned labels, showing a column's name in
 * column 1 and its width in column 2.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer showing a column's name and width.
 */
public final class TableValueRenderer extends JLabel implements TableCellRenderer {
    public TableValueRenderer() {
        setOpaque(true);
    }

    public final Component getTableCellRendererComponent(
            final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // The row's EntriesTableColumn is read with column index -1, which this table's model
        // answers with the whole column object.
        final EntriesTableColumn column2 = (EntriesTableColumn) table.getValueAt(row, -1);
        this.setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
        this.setHorizontalAlignment(LEFT);
        // One label is reused for every cell, so its text and tooltip are reset first, and any
        // other column stays blank.
        this.setText("");
        this.setToolTipText(null);

        // Display column name
        if (column == 1) {
            this.setText(column2.name);
        }
        // Display column width
        else if (column == 2) {
            this.setText(column2.width + "");
        }
        return this;
    }
}
