package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupVisibilityListener implements PopupMenuListener
{
   PopupVisibilityListener(MenuHolder m) { menu = m; }
   
   /**
    * Opening a combo editor of the table counts as an edit of the redirections.
    */
   public void popupMenuWillBecomeVisible(PopupMenuEvent e) { menu.owner.setModified(true); }
   public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
   public void popupMenuCanceled(PopupMenuEvent e) {}
   
   private MenuHolder menu;
}
