package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/** Mouse listener for path links. */
final class LinkMouseListener extends MouseAdapter {
    private SftpBrowserPanel panel;

    /** Constructor. */
    LinkMouseListener (SftpBrowserPanel panel) {
        super ();
        this.panel = panel;
    }

    /** On rollover. */
    @Override
    public final void mouseEntered (MouseEvent e) {
        ((JLabel) e.getSource()).setForeground (Color.RED);
    }

    /** On unrollover. */
    @Override
    public final void mouseExited (MouseEvent e) {
        ((JLabel) e.getSource()).setForeground (Color.BLUE);
    }

    /** On click. */
    @Override
    public final void mouseClicked (MouseEvent e) {
        // Only a left click follows the link; the source must be a DirectoryLabel.
        if (e.getButton () == MouseEvent.BUTTON1) {
            DirectoryLabel l = (DirectoryLabel) e.getSource ();
            panel.changeDirectory (l.directory);
        }
    }

}
