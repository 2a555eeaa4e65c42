/*
 * Renders each table cell as centred styled text in the default label font. A cell is drawn red
 * when its row's PatternField has a negative index, and black otherwise. One text pane and one
 * attribute set are reused for every cell.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

final class CenteredCellRenderer extends JTextPane implements TableCellRenderer
{
   public CenteredCellRenderer()
   {
      super();
      StyleConstants.setAlignment(attributes, StyleConstants.ALIGN_CENTER);
      StyleConstants.setFontFamily(attributes, defaultFont.getFamily());
      StyleConstants.setFontSize(attributes, defaultFont.getSize());
   }

   public final synchronized Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {
      // The table model is queried at column -1 for the row's PatternField; the cast fails if
      // anything else is returned.
      PatternField field = (PatternField)table.getValueAt(row, -1);

      this.setText((value == null) ? "" : value.toString());
      StyleConstants.setForeground(attributes, field.getIndex() < 0 ? Color.RED : Color.BLACK);
      StyledDocument doc = this.getStyledDocument();
      // Paragraph attributes carry the centring, then the character attributes recolour the whole
      // text; replace is true, so colours from the previous cell do not linger.
      doc.setParagraphAttributes(0, 0, attributes, true);
      doc.setCharacterAttributes(0, doc.getLength(), attributes, true);
      return this;
   }

   private static final Font defaultFont = new JLabel().getFont();
   private final MutableAttributeSet attributes = new SimpleAttributeSet();
}
