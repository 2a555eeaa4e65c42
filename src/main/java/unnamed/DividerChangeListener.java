package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Docks the tab bar again when the split divider is moved back within its allowed range.
 */
final class DividerChangeListener implements PropertyChangeListener {

    private MainFrame splitPanel = null;

    DividerChangeListener(MainFrame splitPanel) {
        this.splitPanel = splitPanel;
    }


    public final void propertyChange(PropertyChangeEvent pce) {

        int value;

        // If the window is undocked & not floating, no flag has to be modified
        if (splitPanel.tabBar.isScrollingLeft() || splitPanel.tabBar.isScrollingRight()) {
            value = splitPanel.logSplit.getDividerLocation();
            // A location below the maximum means the divider is inside the pane, which is taken as
            // a request to dock (a maximized tab area leaves it clamped at the maximum).
            if (value < splitPanel.logSplit.getMaximumDividerLocation())
                splitPanel.tabBar.resetScroll();
        }
    }// propertyChange
}// DividerChangeListener
