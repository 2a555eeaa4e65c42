package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TabMouseListener extends MouseAdapter {

    private TabStrip tabPane;

    private OpenFileDialog listener;

    TabMouseListener(TabStrip tabPane, OpenFileDialog listener) {

        super();
        this.tabPane = tabPane;
        this.listener = listener;
    }

    @Override
    public final void mousePressed(MouseEvent evt) {

        if (evt.getButton() != MouseEvent.BUTTON1) return;
        int posIndex = TabStrip.access$000(evt.getX(), evt.getY());

        // Test if selected item is the same as the last selected one
        boolean sameTab = tabPane.deselectable
            && ((posIndex == tabPane.selectedIndex) || (posIndex == -1));
        tabPane.selectedIndex = posIndex;

        listener.selectTab(sameTab ? -1 : posIndex);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {

        tabPane.hoverIndex = -1;
        tabPane.repaint();
    }
}
