/*
 * Swing action that reloads the alerts of the controller's current tab, through its fileInfo, each
 * time a menu item or button fires it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class AlertsAction extends AbstractAction
{

   AlertsAction(ToolbarHolder menu, String name, Icon icon)
   {
      super(name, icon);

      this.menu = menu;
   }

   public final void actionPerformed(ActionEvent e)
   {
      menu.controller.getCurrentTab().fileInfo.reloadAlerts();
   }

   private ToolbarHolder menu;
}
