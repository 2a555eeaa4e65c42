package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupVisibilityListener implements PopupMenuListener
{
   PopupVisibilityListener(MenuHolder m) { menu = m; }
   
   /**
    * Refreshes the menu items each time the popup is about to appear, so they match the current
    * state when shown.
    */
   public void popupMenuWillBecomeVisible(PopupMenuEvent e) { menu.itemUpdater.update(true); }
   public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
   public void popupMenuCanceled(PopupMenuEvent e) {}
   
   private MenuHolder menu;
}
