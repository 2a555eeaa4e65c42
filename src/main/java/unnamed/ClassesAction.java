package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the toggle in global config, refreshes and then refilters the current tab, then calls
 * updateButtons.
 */
final class ClassesAction implements ActionListener
{
   private PackagesToolbar panel;

   ClassesAction(PackagesToolbar panel)
   {
      this.panel = panel;
   }

   public final void actionPerformed(ActionEvent e)
   {
      AppConfig.showClasses = panel.classesButton.isSelected();
      panel.packagesTree.populateTable( panel.packagesTree.getCurrentTab() );
      panel.packagesTree.refilterTab( panel.packagesTree.getCurrentTab() );
      panel.updateButtons();
   }

}
