/*
 * Restricts a Swing file chooser to directories, so that plain files are hidden and only folders
 * can be picked.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class DirectoryFileFilter extends FileFilter {
    DirectoryFileFilter(final DirectoryChooserListener directoryChooserListener) {
    }

    @Override
    public final boolean accept(final File pathname) {
        return pathname.isDirectory();
    }

    @Override
    public final String getDescription() {
        return "Directories";
    }
}
