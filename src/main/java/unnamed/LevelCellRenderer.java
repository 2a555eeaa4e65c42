/*
 * Renders one cell of a table whose rows are ParserEntry objects. Depending on the column, the
 * cell shows an icon for the parser kind, an icon for its load status, or the parser's name or
 * pattern, and disabled entries are greyed out.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class LevelCellRenderer extends FadeLabel implements TableCellRenderer
{
  public LevelCellRenderer()
  {
    super(1.0F);
    setOpaque(true);
  }

  public final Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // The whole ParserEntry is fetched from the table with column -1 instead of using the cell
    // value passed in.
    ParserEntry entry = (ParserEntry)table.getValueAt(row, -1);
    setBackground(isSelected ? table.getSelectionBackground() : Color.WHITE);
    setForeground(entry.isEnabled() ? table.getForeground() : Color.LIGHT_GRAY);
    // 0 and 2 are SwingConstants.CENTER and LEFT, so icon columns 0 to 2 are centred and text
    // columns are left aligned.
    setHorizontalAlignment(column <= 2 ? 0 : 2);
    // Text and tooltip are cleared on every call because this single label paints every cell, and
    // values from the previous cell would otherwise remain.
    setText("");
    setToolTipText(null);
    if(column == 0)
      setIcon(null);
    else if(column == 1)
    {
      int parserType;
      // Type 1 is shown as a simple parser, 2 as a Log4j pattern parser and 0 as a Java class
      // parser.
      if((parserType = entry.parser.getParserType()) == 1)
      {
        setIcon(ParserListPanel.SIMPLE_PARSER_ICON);
        setToolTipText("Simple parser (format description)");
      }
      else
      {
        if(parserType == 2)
        {
          setIcon(ParserListPanel.LOG4J_PATTERN_ICON);
          setToolTipText("Log4j pattern parser");
        }
        else if(parserType == 0)
        {
          setIcon(ParserListPanel.JAVA_CLASS_ICON);
          setToolTipText("Java class parser");
        }
      }
      setAlpha(entry.isEnabled() ? 1.0F : 0.4F);
    }
    else if(column == 2)
    {
      // The OK icon is shown when the parser is not a TextCommand or already has an instance.
      // Otherwise the warning icon is shown if its class loaded, and the error icon if it did not.
      if((!(entry.parser instanceof TextCommand))||(entry.parserInstance != null))
        setIcon(OptionsDialog.okIcon);
      else
      {
        if(entry.classLoaded)
          setIcon(OptionsDialog.warningIcon);
        else
          setIcon(OptionsDialog.errorIcon);
      }
      setAlpha(entry.isEnabled() ? 1.0F : 0.4F);
    }
    else if(column == 3)
    {
      setText(entry.getParser().getName());
      setIcon(null);
    }
    else if(column == 4)
    {
      setText(entry.getParser().getPattern());
      setIcon(null);
    }
    return this;
  }
}
