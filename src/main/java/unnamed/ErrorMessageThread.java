/*
 * A named thread that shows a message in bold red in the main frame's status label for 2.5
 * seconds. It then clears the wrap notice flag and restores the status text for the current tab.
 */
package unnamed;

import javax.swing.JLabel;

final class ErrorMessageThread extends Thread
{
   ErrorMessageThread(String id, String msg)
   {
      super(id);
      message = msg;
   }
   
   public final void run()
   {
      MainFrame frame = MainFrame.getInstance();
      JLabel status = frame.getStatusLabel();
      status.setText("<FONT color=\"red\"><B>" + message + "</B></FONT>");
      try { Thread.sleep(2500); } catch (InterruptedException ex) {}
      EntryNavigator.wrapNotified = false;
      frame.updateStatusLabel(frame.getCurrentTab());
   }
   
   private String message;
}
