/*
 * Paints table cells with the value's text on white, or on the table's selection background when
 * selected, and grays the text of every cell in a row whose level override is disabled.
 */
package unnamed;

import com.tortaria.logmx.business.LevelOverride;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class ColoredCellRenderer
        extends DefaultTableCellRenderer
{
    public ColoredCellRenderer()
    {
        setOpaque( true );
    }

    /**
     * Overridden so that colors are changed in this cell renderer:
     * disabled rows are drawn in light gray.
     */
    public final Component getTableCellRendererComponent( JTable table, Object value,
                                                          boolean selected, boolean hasFocus, int row, int column )
    {
      // Column -1 is read from the table and cast to LevelOverride; the row's enabled flag, not
      // the cell value, decides the text color.
      LevelOverride level = (LevelOverride)table.getValueAt( row, -1 );
      
      setText( value == null ? "" : value.toString() );
      setBackground( selected ? table.getSelectionBackground() : Color.WHITE );
      setForeground( level.enabled ? table.getForeground() : Color.LIGHT_GRAY );
      return this;
    }
}
