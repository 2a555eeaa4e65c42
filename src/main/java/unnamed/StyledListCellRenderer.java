package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Cell renderer that displays highlighted items in bold blue.
 */

public final class StyledListCellRenderer extends JLabel implements ListCellRenderer
{
	/**
	 * Constructs an opaque list cell renderer.
	 */
	public StyledListCellRenderer()
  {
    this.setOpaque(true);
  }

	/**
	 * Sets the label up to display the given value and returns it.
	 */
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    // Null or other values return the label with whatever it showed last.
    if (value != null)
    {
      if (value instanceof LocaleItem)
      {
        LocaleItem localeItem = (LocaleItem)value;

        this.setText(localeItem.text);
        // Highlighted items keep blue text even when selected; only the background follows
        // selection.
        if (localeItem.highlighted)
        {
          this.setForeground(Color.BLUE);
          this.setFont(boldFont);
        }
        else
        {
          this.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
          this.setFont(plainFont);
        }

        this.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());

        return this;
      }
    }

    return this;
  }
  /**
   * Plain font of a default label; the bold form is derived from it.
   */
  private static final Font plainFont = new JLabel().getFont();

  private static final Font boldFont = plainFont.deriveFont(Font.BOLD);
}
