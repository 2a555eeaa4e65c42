package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Left-button presses on the settings tab bar choose which panel the dialog shows, and a press
 * that matches the current state sends -1 instead. Leaving the bar clears the hover index and
 * repaints.
 */
final class TabMouseListener extends MouseAdapter {

    private SettingsTabBar tabPane;

    private OpenFileDialog listener;

    TabMouseListener(SettingsTabBar tabPane, OpenFileDialog listener) {

        super();
        this.tabPane = tabPane;
        this.listener = listener;
    }

    @Override
    public final void mousePressed(MouseEvent evt) {

        if (evt.getButton() != MouseEvent.BUTTON1) return;
        int posIndex = SettingsTabBar.tabAt(evt.getX(), evt.getY());

        // Test if selected item is the same as the last selected one
        boolean sameTab = tabPane.highlighted
            && ((posIndex == tabPane.selectedTab) || (posIndex == -1));
        tabPane.selectedTab = posIndex;

        listener.showPanel(sameTab ? -1 : posIndex);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {

        tabPane.hoveredTab = -1;
        tabPane.repaint();
    }
}
