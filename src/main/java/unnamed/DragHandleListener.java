/*
 * Tracks whether a press landed on the slider thumb. mousePressed sets owner.dragging from the
 * point's position, mouseReleased clears it, and both repaint. Both ignore events while
 * owner.owner is disabled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DragHandleListener extends MouseAdapter {

    private SliderPanel owner;

    DragHandleListener(SliderPanel owner, StepSliderPanel owner2) {

        super();
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent evt) {

        if (!owner.owner.isEnabled()) {
            return;
        }
        owner.dragging = false;
        owner.repaint();
    }

    @Override
    public final void mousePressed(MouseEvent evt) {

        if (!owner.owner.isEnabled()) {
            return;
        }
        int xPos = evt.getX();
        int yPos = evt.getY();
        // All bounds are exclusive: x from 3 to 13 and y from thumbY+1 to thumbY+12. For example,
        // thumbY 40 accepts y 41 through 52.
        owner.dragging = (xPos > 2) && (xPos < 14) && (yPos > owner.thumbY)
            && (yPos < (owner.thumbY + 13));
        owner.repaint();
    }
}
