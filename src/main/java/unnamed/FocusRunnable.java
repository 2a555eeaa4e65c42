package unnamed;

import javax.swing.JButton;

/**
 * Used to request focus on a target button of a {@link SystemPropertiesDialog}.
 */
final class FocusRunnable implements Runnable {
   private JButton button;
   
   /**
    * Only the button is kept; the dialog argument is not stored.
    */
   FocusRunnable(final SystemPropertiesDialog dialog, final JButton button2) {
	  this.button = button2;
   }
   
   /**
	* Request focus for the given button that we provided to this runnable
	*/
   public final void run() {
	  // Swing focus requests belong on the event dispatch thread, so this should be queued there.
	  this.button.requestFocus();
   }
}
