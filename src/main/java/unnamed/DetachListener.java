package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter for the detach/attach icon of a {@link unnamed.DetachablePanel}
 */
final class DetachListener extends MouseAdapter {
   private DetachablePanel owner;

   /**
    * The LogPanel argument is not kept; only the owning panel is stored.
    */
   DetachListener(final DetachablePanel owner2, final LogPanel logPanel) {
	  super();
	  this.owner = owner2;
   }

   /**
	* Detach or attach when user left clicks the icon
	*/
   @Override
   public final void mousePressed(final MouseEvent mouseevent) {
	  // Only a left-button press toggles; other buttons leave the detached state unchanged.
	  if (mouseevent.getButton() == MouseEvent.BUTTON1) {
		 // Flips the model's current state, so each press alternates between detached and
		 // attached.
		 this.owner.model.setPaused(!this.owner.model.paused);
	  }
   }

   /**
	* Show different icon when mouse hovers over the icon
	*/
   @Override
   public final void mouseEntered(final MouseEvent mouseevent) {
	  // While detached the icon offers to attach, and while attached it offers to detach.
	  if (this.owner.model.paused) {
		 this.owner.iconLabel.setIcon(this.owner.attachHotIcon);
	  } else {
		 this.owner.iconLabel.setIcon(this.owner.detachHotIcon);
	  }
   }

   /**
	* Show normal icon when mouse no longer hovers over the icon.
	*/
   @Override
   public final void mouseExited(final MouseEvent mouseevent) {
	  // Restores the plain icon matching the current detached state.
	  if (this.owner.model.paused) {
		 this.owner.iconLabel.setIcon(this.owner.attachIcon);
	  } else {
		 this.owner.iconLabel.setIcon(this.owner.detachIcon);
	  }
   }
}
