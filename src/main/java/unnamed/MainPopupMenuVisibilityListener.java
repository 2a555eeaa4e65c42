package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup listener of a {@link MainPopupMenu} used to refresh the menu when it becomes visible
 */
final class MainPopupMenuVisibilityListener implements PopupMenuListener {
   /**
    * The menu being refreshed; both other popup callbacks do nothing, so its state is updated only
    * on opening, never on close or cancel.
    */
   private MainPopupMenu owner;
   
   /**
    * Holds the menu that is refreshed each time it opens.
    */
   MainPopupMenuVisibilityListener(final MainPopupMenu owner2) {
	  this.owner = owner2;
   }
   
   /**
	* Do nothing.
	*/
   public final void popupMenuCanceled(final PopupMenuEvent popupmenuevent) {}

   /**
    * Do nothing.
    */
   public final void popupMenuWillBecomeInvisible(final PopupMenuEvent popupmenuevent) {
   }

   /**
	* Refresh menu when the {@link javax.swing.JPopupMenu} becomes visible.
	* Please see {@link MainPopupMenu#updateActionStates}
	*/
   public final void popupMenuWillBecomeVisible(final PopupMenuEvent popupmenuevent) {
	  // Runs before the menu is shown, so its items reflect the state at each opening.
	  MainPopupMenu.updateActionStates(this.owner);
   }
}
