/*
 * File chooser filter that accepts directories, so the user can still navigate, and files whose
 * absolute path ends in ".csv" in any letter case. It rejects null.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class CsvFileFilter extends FileFilter {

    CsvFileFilter(CsvSettingsPanel csvSettingsPanel) {
    }

    @Override
    public final boolean accept(File file) {

        if (file != null) {
            if (file.isDirectory()
                || file.getAbsolutePath().toLowerCase().endsWith(".csv")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getDescription() {

        return "CSV files (*.csv)";
    }
}
