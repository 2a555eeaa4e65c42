/*
 * Renders table cells as plain text on white, or on the selection colour when selected, and greys
 * the text in compact mode for rows whose alert rule does not stop on match.
 */
package unnamed;

import com.tortaria.logmx.business.AlertRule;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class LogTableCellRenderer extends DefaultTableCellRenderer {
    private EntriesTable owner;
    
    /**
     * Custom renderer for column cells. 
     */
    LogTableCellRenderer(EntriesTable owner) {
        super();
        this.owner = owner;
    }

    public final Component getTableCellRendererComponent(JTable table,
                                                         Object  value,
                                                         boolean isSelected,
                                                         boolean hasFocus,
                                                         int     row,
                                                         int     column) {
        Component c = this;
        // Column -1 is read to get the row's AlertRule rather than a cell value; the model must
        // return a non-null rule there because its stopOnMatch field is read below.
        AlertRule rule = (AlertRule)table.getValueAt(row, -1);
        
        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
        setForeground(owner.compact && !rule.stopOnMatch ? Color.LIGHT_GRAY : table.getForeground());

        return c;
    }
}
