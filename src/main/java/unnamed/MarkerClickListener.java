package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clicks on the entry marker bar: the top zone opens the outline filter menu, a click on a
 * marker focuses its entry.
 */
final class MarkerClickListener extends MouseAdapter {

    private EntryMarkerBar bar;

    MarkerClickListener(EntryMarkerBar bar) {
        this.bar = bar;
    }

    /**
     * Any mouse button opens the menu in the top zone; focusing an entry needs the left button and
     * a marker under the pointer.
     */
    public final void mousePressed(MouseEvent e) {
        // Same zones as TimelineTooltipListener: below 16 the outline filter
        if (e.getY() < 16) {
            this.bar.tooltipHandler.show(this.bar, e.getX(), e.getY());
        } else if (this.bar.hoveredMarker != null && e.getButton() == MouseEvent.BUTTON1) {
            this.bar.model.getSessionManager().focusEntry(this.bar.hoveredMarker.entry, -1, 1, false, true);
        }
    }
}
