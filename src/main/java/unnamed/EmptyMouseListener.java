/*
 * Mouse listener whose click handler is empty; its constructor keeps no reference to the table.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EmptyMouseListener extends MouseAdapter
{
  public final void mouseClicked(MouseEvent e)
  {
  }

  EmptyMouseListener(ColumnSettingsTable owner1)
  {
  }
}
