package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

// menu entries
final class WindowMenuCloseAllAction extends AbstractAction
{
   WindowMenuCloseAllAction(WindowMenu m, String caption, Icon icon)
   {
      // caption and icon become the action's NAME and SMALL_ICON, which menu items built from it
      // display.
      super(caption, icon);
      menu = m;
   }

   /**
    * Closes every tab of the frame that owns the menu.
    */
   public final void actionPerformed(ActionEvent event) { menu.controller.getTabBar().closeAllTabs(); }

   private WindowMenu menu;
}
