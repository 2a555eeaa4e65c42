/*
 * Base panel for one export format's settings inside the export dialog; subclasses report whether
 * their input is valid and which format they produce. The shared helpers ask the user for a target
 * file, with extension handling and an overwrite prompt. They also rewrite a file name's extension
 * and build a help label that opens the date format page.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public abstract class ExportSettingsBase extends JPanel {
   ExportDialog owner = null;

   ExportSettingsBase(ExportDialog dialog) {
      super(new BorderLayout());
      this.owner = dialog;
   }

   abstract boolean isInputValid();

   abstract ExportFormat getFormat();

   /**
    * Returns null when the save dialog is cancelled or the overwrite prompt answers Cancel,
    * otherwise the absolute path to write.
    */
   final String chooseFile(String extension, FileFilter filter) {
      JFileChooser chooser;
      (chooser = new JFileChooser(EntryNavigator.getCurrentFileDirectory(true))).setDialogTitle("Specify " + extension.toUpperCase() + " file to generate...");
      chooser.setAcceptAllFileFilterUsed(true);
      chooser.setFileFilter(filter);
      if (chooser.showSaveDialog(this.owner) != 0) {
         return null;
      } else {
         File selectedFile;
         String path = (selectedFile = chooser.getSelectedFile()).getAbsolutePath();
         // The extension is appended only when the chosen filter rejects the file, e.g. "report"
         // becomes "report.csv" while an accepted "report.csv" is kept.
         if (!filter.accept(selectedFile)) {
            path = path + "." + extension;
         }

         if (new File(path).exists()) {
            int answer;
            // 1 = "No": ask again, 2 = "Cancel"
            if ((answer = XtToolkit.dialogWarningQuestion("File \"" + path + "\" already exists.\nDo you want to overwrite it ?", this.owner)) == 1) {
               // Recursion reopens the chooser until the user picks another file, agrees to
               // overwrite or cancels.
               return this.chooseFile(extension, filter);
            }

            if (answer == 2) {
               return null;
            }
         }

         return path;
      }
   }

   /**
    * Example with "csv": "/tmp/app.log" gives "/tmp/app.csv", while "/tmp/a.b/c" gives
    * "/tmp/a.b/c.csv" because the text after its last dot holds a slash; relative names are first
    * resolved against the working directory.
    */
   static String replaceExtension(String fileName, String extension) {
      String path = (new File(fileName)).getAbsolutePath();
      Matcher matcher;
      return (matcher = Pattern.compile("(.*)\\.([^/\\\\]*)$").matcher(path)).matches() ? matcher.group(1) + "." + extension : path + "." + extension;
   }

   final JLabel createDateFormatHelpLabel() {
      JLabel label;
      (label = new JLabel(UiUtils.helpIcon)).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      label.setToolTipText("Tell me more about date format");
      label.addMouseListener(new DateFormatHelpListener(this));
      return label;
   }
}
