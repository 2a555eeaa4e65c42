/*
 * Opens a directory-only chooser on click and, if the user approves, writes the chosen folder's
 * absolute path into the general options panel's default directory field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

/** Listener for directory chooser button. */
final class DirectoryChooserListener implements ActionListener {
    private GeneralOptionsPanel panel;

    /** Constructor. */
    DirectoryChooserListener (GeneralOptionsPanel panel) {
        this.panel = panel;
    }

    /** On click. */
    public final void actionPerformed (ActionEvent e) {
        final JFileChooser chooser = new JFileChooser ();
        chooser.setDialogTitle ("Choose the default Open directory...");
        // With the accept-all filter turned off, the directory filter set below is the only one
        // offered.
        chooser.setAcceptAllFileFilterUsed (false);
        chooser.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
        chooser.setFileFilter (new DirectoryFileFilter (this));
        // The dialog is modal over the panel's config component; Cancel or closing it leaves the
        // field as it was.
        final int option = chooser.showDialog (panel.config, "OK");
        if (option == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile ();
            panel.defaultDirField.setText (file.getAbsolutePath ());
        }
    }

}
