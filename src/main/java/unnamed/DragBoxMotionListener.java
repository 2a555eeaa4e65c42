package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves a box of the pattern editor with the mouse; DockDragListener drops it on release.
 */
final class DragBoxMotionListener extends MouseMotionAdapter {

    private DragBox box;

    DragBoxMotionListener(DragBox box) {
        this.box = box;
    }

    public final void mouseDragged(MouseEvent e) {
        // only a left drag, the one DockDragListener ends
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        if (this.box.dragPoint == null) {
            // Drag starts: keep where the box was and where it was grabbed; the layout must not
            // move it back while it is dragged.
            this.box.anchorPoint = this.box.getLocation();
            this.box.dragPoint = e.getPoint();
            this.box.selection.setLayoutValid(true);
            this.box.selection.bringToFront(this.box);
        }
        // Moves the box by how far the pointer moved from the grab point. Grabbed at (10,5) with
        // the pointer now at (14,5), the box moves 4 px right.
        this.box.setLocation(this.box.getX() + e.getX() - this.box.dragPoint.x,
                this.box.getY() + e.getY() - this.box.dragPoint.y);
        // The marker follows the box's new x after the move.
        this.box.selection.showDropMarker(this.box.getX(), this.box);
    }
}
