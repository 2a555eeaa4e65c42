/*
 * Carries a file and an index and, when run, queues a ScrollResetTask that receives this task on
 * the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

final class FileSelectTask implements Runnable
{
  final FileContext file;
  final int index;


  /**
   * The frame argument is not kept.
   */
  FileSelectTask(MainFrame frame, FileContext f, int i)
  {
    file  = f;
    index = i;
  }


  public final void run()
  {
    SwingUtilities.invokeLater(new ScrollResetTask(this));
  }
}
