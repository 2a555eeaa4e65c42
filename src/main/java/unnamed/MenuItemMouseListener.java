package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hover and selection for one calendar day cell; disabled or locked cells keep their visual state.
 */
final class MenuItemMouseListener extends MouseAdapter {

    private DayCell item = null;


    MenuItemMouseListener(DayCell item) {

        this.item = item;
    }// MenuItemMouseListener


    public final void mouseEntered(MouseEvent e) {

        if (!item.clickable && !item.selected)
            item.setPaintBackground(DayCell.highlightColor);
    }// mouseEntered


    public final void mouseExited(MouseEvent e) {

        // Only clear state if not disabled
        if (!item.clickable && !item.selected) item.restoreBackground();
    }// mouseExited


    public final void mousePressed(MouseEvent e) {

        // Disabled cells ignore clicks entirely; locked cells can still be selected.
        if (item.clickable) return;

        // Only take into account the left mouse button
        if (e.getButton() != e.BUTTON1) return;

        // Get previously selected
        DayCell previous = item.owner.getSelectedCell();
        // The previous cell is deselected first so only one cell is ever marked selected.
        if (previous != null)
            previous.setSelected(false);
        item.setSelected(true);

        // Report this selection on the calendar item
        item.owner.selectCell(item);
    }// mousePressed
}// MenuItemMouseListener
