package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Drag and drop for a box inside its selection container; only the left button starts or ends a
 * drop.
 */
final class DockDragListener implements MouseListener {

    private DragBox panel;


    DockDragListener(DragBox panel) {

        this.panel = panel;
    }// DockDragListener


    public final void mouseReleased(MouseEvent e) {

        if (e.getButton() != e.BUTTON1)
            return;

        // If dragging never started, simply ignore the event
        if (panel.dragPoint == null) return;

        // Clear drag handling flag
        panel.dragPoint = null;
        panel.selection.setLayoutValid(false);
        panel.selection.hideDropMarker();

        // New selected is by default the dragging panel itself
        DragBox newSelected = panel;

        // Drop only if the box was moved beyond the selection area
        if (panel.getLocation().x > panel.selection.getWidth() ||
                panel.getLocation().y > panel.selection.getHeight()) {
            // Asks controller to perform the drop
            boolean accepted = panel.selection.removeBox(panel);
            // Refresh the panel
            panel.selection.repaint();
            // Cancel drag&drop if denied
            if (!accepted)
                // Restore the panel at its anchor position
                panel.setLocation(panel.anchorPoint);
            else
                // Drop was accepted: reset selected box
                newSelected = null;
        }// drop event

        // Set before and after layout because repaint and doLayout may reset the active box.
        panel.selection.setSelectedBox(newSelected);

        // Lay out again sorted by position, so the box takes its new place, then stop sorting
        panel.selection.setSorted(true);
        panel.selection.repaint();
        panel.selection.doLayout();
        // Sorting is turned off again so boxes keep their order until the next drop.
        panel.selection.setSorted(false);
        panel.selection.setSelectedBox(newSelected);
    }// mouseReleased


    public final void mouseClicked(MouseEvent e) {
    }// mouseClicked


    public final void mousePressed(MouseEvent e) {

        // When panel is clicked, give focus to its owner "Selection"
        panel.selection.requestFocus();

        if (e.getButton() != e.BUTTON1)
            return;

        // Mark the clicked panel as selected
        panel.selection.setSelectedBox(panel);
    }// mousePressed


    public final void mouseEntered(MouseEvent e) {

    }// mouseEntered


    public final void mouseExited(MouseEvent e) {
    }// mouseExited
}// DockDragListener
