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

        if (!item.disabled && !item.locked)
            item.setVisualState(DayCell.HOVER_STATE);
    }// mouseEntered


    public final void mouseExited(MouseEvent e) {

        // Only clear state if not disabled
        if (!item.disabled && !item.locked) item.clearState();
    }// mouseExited


    public final void mousePressed(MouseEvent e) {

        // Disabled cells ignore clicks entirely; locked cells can still be selected.
        if (item.disabled) return;

        // Only take into account the left mouse button
        if (e.getButton() != e.BUTTON1) return;

        // Get previously selected
        DayCell previous = item.calendar.getSelectedCell();
        // The previous cell is deselected first so only one cell is ever marked selected.
        if (previous != null)
            previous.setSelected(false);
        item.setSelected(true);

        // Report this selection on the calendar item
        item.calendar.selectCell(item);
    }// mousePressed
}// MenuItemMouseListener
