package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

/**
 * Shows a hover state over the calendar's close icon in the top-right corner.
 */
final class CalendarCloseHoverListener extends MouseMotionAdapter {

    private CalendarPanel calendar = null;
    private JPanel panel = null;
    private Cursor hoverCursor = null;


    CalendarCloseHoverListener(CalendarPanel calendar, JPanel panel,
                               Cursor hoverCursor) {

        this.calendar = calendar;
        this.panel = panel;
        this.hoverCursor = hoverCursor;
    }// CalendarCloseHoverListener


    public final void mouseMoved(MouseEvent e) {

        // Detect if mouse pointer "entered" close icon area (top-right corner)
        if (e.getPoint().x >= calendar.getWidth() - 12 - 2
                && e.getPoint().y <= 12) {
            // Change cursor and icon
            panel.setCursor(hoverCursor);
            panel.setToolTipText("Close calendar");
            // Replace icon with "hot" icon
            calendar.icon = UiUtils.closeHotIcon.getImage();
        }

        // ... or "exited"
        else {
            // Change cursor and icon
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            // Outside the icon the panel is a drag handle, so the cursor goes back to the move
            // cursor.
            panel.setToolTipText(null);
            // Restore normal icon
            calendar.icon = UiUtils.closeIcon.getImage();
        }

        // Repainting on every move, not only on changes, keeps the icon in step with the field
        // just set.
        panel.repaint();
    }// mouseMoved

}// CalendarCloseHoverListener
