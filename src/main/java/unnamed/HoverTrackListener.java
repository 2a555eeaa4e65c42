package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HoverTrackListener extends MouseMotionAdapter {

    private LogPanel owner = null;


    HoverTrackListener(LogPanel owner) {

        this.owner = owner;
    }// HoverTrackListener


    /**
     * Hit-tests the gutter on every move and repaints it so the hovered button follows the
     * pointer.
     */
    public final void mouseMoved(MouseEvent e) {

        // Cause the gutter to track the mouse at its own level
        owner.toggleIcon.selected =
                owner.toggleIcon.isOverImage(e.getX(), e.getY());
        // Make it repaint the corresponding button
        owner.toggleIcon.repaint();
    }// mouseMoved
}// HoverTrackListener
