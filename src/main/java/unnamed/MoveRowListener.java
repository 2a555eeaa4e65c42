/*
 * Moves the selected row of the columns table one place up for the before button, or down for any
 * other source. It removes the row from the table's entry list and reinserts it, then resets
 * column widths and reselects and scrolls to the moved row.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

final class MoveRowListener implements ActionListener {
  private ColumnsDialog owner;

  MoveRowListener(ColumnsDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    int selectedIndex = this.owner.columnsTable.getSelectedRow();

    int newIndex = selectedIndex
        + (e.getSource() == this.owner.moveBeforeButton ? -1 : 1);

    List model;
    (model = this.owner.columnsTable.getEntries())
        .add(newIndex, model.remove(selectedIndex));

    this.owner.columnsTable.resetColumnWidths();

    this.owner.columnsTable.getSelectionModel().setSelectionInterval(newIndex, newIndex);
    this.owner.columnsTable.scrollRectToVisible(this.owner.columnsTable.getCellRect(newIndex, 0,
        false));
  }
}
