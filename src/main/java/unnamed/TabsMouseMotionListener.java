package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class TabsMouseMotionListener extends MouseMotionAdapter {

    private FileListTabs tabs = null;


    TabsMouseMotionListener(FileListTabs logSelectionPanel) {

        this.tabs = logSelectionPanel;
    }// TabsMouseMotionListener


    public final void mouseMoved(MouseEvent e) {

        // The Show button takes priority over the tabs, and tab hover state is cleared so no tab
        // stays highlighted under it.
        if (tabs.isOverArrow(e.getX())) {
            // Set a tooltip that mentions the "Show File List"...
            tabs.setToolTipText("Show files list");
            // ... and signal to repaint that we are over the Show button
            tabs.arrowPressed = true;
            tabs.closeHover = false;
            tabs.hoverIndex = -1;

            // Repaint to make the show button appear!
            tabs.repaint();
            // Job is done
            return;
        }

        // Reset this flag so that it is set only if really above the button
        tabs.arrowPressed = false;

        // Detect if the cursor is over a new tab, or remains inside the
        // previous's tab.
        int oldHoverIndex = tabs.hoverIndex;
        // Kept to repaint only when the hovered tab or its close button actually changes, not on
        // every move.
        boolean oldHoverClose = tabs.closeHover;

        // Which tab entry is the cursor located on ?
        tabs.hoverIndex = tabs.tabIndexAt(
                e.getX(), e.getY());

        // -1 means the cursor is over no tab; closeHover is read after tabIndexAt, which
        // updates it.
        if (tabs.hoverIndex != -1) {
            if (tabs.closeHover)
                // Set the "Close" tooltip
                tabs.setToolTipText("Close");
            else
                // Set the displayed filename as tooltip text
                tabs.setToolTipText(((ListEntry) tabs.tabs.
                        get(tabs.hoverIndex)).text);
        } else
            // Clear tooltip text
            tabs.setToolTipText(null);

        // If the hover state changed, we have to repaint to show where
        // the cursor is
        if (tabs.hoverIndex != oldHoverIndex
                || oldHoverClose != tabs.closeHover)
            tabs.repaint();
    }// mouseMoved


    public final void mouseDragged(MouseEvent e) {

        // Start of a dragging operation ?
        if (tabs.dragIndex < 0) {
            // The first tab hit during a drag becomes the source; a drag started outside any tab
            // keeps looking until it crosses one.
            final int hit = tabs.tabIndexAt(
                    e.getX(), e.getY());
            if (hit != -1)
                tabs.dragIndex = hit;
        }// if

        int dragTarget = tabs.dropIndexAt(
                e.getX());

        // Repaints only when the drop target moves, to avoid one repaint per mouse event.
        if (dragTarget != tabs.pinnedIndex) {
            tabs.pinnedIndex = dragTarget;
            tabs.repaint();
        }
    }// mouseDragged
}// TabsMouseMotionListener
