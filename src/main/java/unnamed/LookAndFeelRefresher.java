/*
 * Expands everything under the component root when AppConfig.autoExpandPacks is set, then
 * refreshes the root's UI.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

final class LookAndFeelRefresher implements Runnable
{
   LookAndFeelRefresher(MainFrame mainFrame, ComponentRoot root)
   {
      this.owner = root;
   }

   public final void run()
   {
      if (AppConfig.autoExpandPacks)
         owner.expandAll();
      owner.updateUI();
   }

   private ComponentRoot owner;
}
