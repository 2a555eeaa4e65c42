/*
 * Accepts files dropped on the main window and hands them to the window for loading. Drops in the
 * file-list flavor are accepted. Folders are reported in an error dialog and skipped. The
 * remaining paths go into an open request, whose merge mode depends on how many files were kept,
 * whether the window already shows a file, and either a choice dialog or the stored open-file
 * preference. Any other flavor, and any exception, ends with the drop rejected. One shared
 * listener is created on the first request.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.OpenFileAction;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class FileDropListener
    implements DropTargetListener {
  private static FileDropListener instance = null;
  private MainFrame mainWindow = null;

  private FileDropListener(MainFrame mainWindow) {
    this.mainWindow = mainWindow;
  }

  /**
   * Creates the listener on the first call only. Later calls return that same instance, so the
   * window passed on those calls is not used.
   */
  public static FileDropListener getInstance(MainFrame mainWindow) {
    if (instance == null) {
      instance = new FileDropListener(mainWindow);
    }
    return instance;
  }

  public final void dragEnter(DropTargetDragEvent e) {
    // Accepting copy or move here lets the drop reach drop(); the other drag callbacks do nothing.
    e.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
  }

  public final void dragExit(DropTargetEvent e) {}

  public final void dragOver(DropTargetDragEvent e) {}

  public final void dropActionChanged(DropTargetDragEvent e) {}

  /**
   * Synchronized on the shared instance, so overlapping drop calls are handled one after another.
   */
  public final synchronized void drop(DropTargetDropEvent event) {
    try {
      Transferable tr = event.getTransferable();

      if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
        event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
        // The file-list flavor yields a list of File objects, which the loop below casts each
        // entry to.
        List<File> fileList = (List) tr.getTransferData(DataFlavor.javaFileListFlavor);

        // process
        if (!fileList.isEmpty()) {
          // Sized to the whole drop, then trimmed to the files kept once folders are skipped.
          String[] files = new String[fileList.size()];
          // Counts the kept files and marks the next free slot in files.
          int fileCount = 0;
          for (Iterator i = fileList.iterator(); i.hasNext();) {
            File f = (File) i.next();
            if (f.isDirectory()) {
              XtToolkit.dialogError("You have Drag'n'Drop folder \""
                  + f.getAbsolutePath()
                  + "\", \nplease drop only normal files here!",
                  mainWindow);
            } else {
              files[fileCount++] = f.getAbsolutePath();
            }
          }

          // Trims the array to the kept files: a drop of 3 items, one of them a folder, leaves 2
          // entries. If every item was a folder, the array is empty and the request still goes to
          // startLoad without any dialog.
          files = Arrays.copyOf(files, fileCount);

          // ask how to open the files when there is a choice
          boolean hasCurrentFile = mainWindow.hasFile();
          OpenOptions request = OpenOptions.defaults();
          request.paths = files;
          // One file with no current file skips all dialogs and opens with the default mode.
          // Otherwise one of three cases below applies. No current file with zero kept files
          // matches none of them.
          if (hasCurrentFile || files.length != 1) {
            if (!hasCurrentFile && files.length > 1) {
              String[] choices = {"Open files in new tabs", "Merge files in one tab"};
              MessageDialog choiceDialog = new MessageDialog(MainFrame.getInstance(),
                  "Please choose the action to perform:", "Open files", choices,
                  MessageType.QUESTION, false);
              // Any choice other than 1 keeps the mode from OpenOptions.defaults(); choice 1
              // merges the dropped files into one tab.
              if (choiceDialog.showAndGetChoice() == 1) {
                request.mergeMode = MergeMode.SPECIFIED_FILES;
              }
            } else if (hasCurrentFile && files.length == 1) {
              // With one file and a current file, the stored preference decides. ASK shows a
              // dialog with a don't-ask-again option, MERGE merges with the current file, and any
              // other value keeps the default mode.
              if (AppConfig.openFileAction == OpenFileAction.ASK) {
                String[] choices = {"Open file in a new tab", "Merge file with current file"};
                MessageDialog choiceDialog = new MessageDialog(MainFrame.getInstance(),
                    "Please choose the action to perform:", "Open files", choices,
                    MessageType.QUESTION, true);
                int choice = choiceDialog.showAndGetChoice();
                if (choice == 1) {
                  request.mergeMode = MergeMode.WITH_CURRENT;
                }
                // Stores the answer as the new preference: choice 0 becomes NEW_TAB and any other
                // result becomes MERGE.
                if (choiceDialog.isDontAskAgain()) {
                  AppConfig.openFileAction = choice == 0 ? OpenFileAction.NEW_TAB
                      : OpenFileAction.MERGE;
                }
              } else if (AppConfig.openFileAction == OpenFileAction.MERGE) {
                request.mergeMode = MergeMode.WITH_CURRENT;
              }
            } else if (hasCurrentFile && files.length > 1) {
              String[] choices = {"Open files in new tabs", "Merge files in one new tab",
                  "Merge files with current file"};
              MessageDialog choiceDialog = new MessageDialog(MainFrame.getInstance(),
                  "Please choose the action to perform:", "Open files", choices,
                  MessageType.QUESTION, false);
              // Choice 0 keeps the default mode, 1 merges the dropped files into one new tab, and
              // 2 merges them with the current file.
              int choice = choiceDialog.showAndGetChoice();
              if (choice == 1) {
                request.mergeMode = MergeMode.SPECIFIED_FILES;
              } else if (choice == 2) {
                request.mergeMode = MergeMode.WITH_CURRENT;
              }
            }
          }
          mainWindow.startLoad(request);
        }
        // Also reached for an empty list, so the drop completes successfully even when no load
        // starts.
        event.getDropTargetContext().dropComplete(true);
      } else {
        XtToolkit.dialogError(
            "Unsupported Drag'n'Drop operation, \n"
                + "please drop only normal files here!", mainWindow);
        event.rejectDrop();
      }
    } catch (Exception ex) {
      // Any exception, including one thrown from a dialog or from startLoad, prints its trace and
      // rejects the drop.
      ex.printStackTrace();
      event.rejectDrop();
    }
  }
}
