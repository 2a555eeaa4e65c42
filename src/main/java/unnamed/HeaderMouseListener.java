package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Shows the columns menu of the entries table on a popup click in its header.
 */
final class HeaderMouseListener extends MouseAdapter {

    private LogEntriesTable table;
    private JTableHeader header;

    /**
     * e.getX and getY are relative to the event source, so this listener must be added to the same
     * header passed in here.
     */
    HeaderMouseListener(LogEntriesTable table, JTableHeader header) {
        this.table = table;
        this.header = header;
    }

    public final void mousePressed(MouseEvent e) {
        showMenu(e);
    }

    public final void mouseReleased(MouseEvent e) {
        showMenu(e);
    }

    private void showMenu(MouseEvent e) {
        // the popup trigger comes on press or on release depending on the platform
        if (LogUtils.isPopupTrigger(e)) {
            // The popup opens at the press point, with the header as its invoker.
            this.table.mouseHandler.show(this.header, e.getX(), e.getY());
        }
    }
}
