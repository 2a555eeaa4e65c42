package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A {@link javax.swing.Action} part of the {@link unnamed.HelpToolbar}
 * this class is used to go back to the previous help page
 */
final class ClearAction extends AbstractAction {
   private HelpToolbar owner;
   
   ClearAction(final HelpToolbar owner2) {
	  super();
	  this.owner = owner2;
   }
   /**
	* Perform action on an event
	*/
   public final void actionPerformed(final ActionEvent actionevent) {
	  // helpWindow is read when the action fires, not when the action is constructed.
	  this.owner.helpWindow.goBack();
   }
}
