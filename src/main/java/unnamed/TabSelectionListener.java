/*
 * When the tab option button is selected, this makes the tab panel the format selector, shows the
 * "tab" card, deselects the CSV, XML and HTML buttons and refreshes the OK button. Deselection
 * events change nothing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TabSelectionListener implements ItemListener
{
   TabSelectionListener(ExportDialog dlg) { dialog = dlg; }
   
   // button sync
   public void itemStateChanged(ItemEvent e)
   {
      if (dialog.tabButton.isSelected())
      {
         dialog.formatSelector = dialog.tabPanel;
         dialog.cardLayout.show(dialog.optionsCards, "tab");
         dialog.csvButton.setSelected(false);
         dialog.xmlButton.setSelected(false);
         dialog.htmlButton.setSelected(false);
         dialog.updateOkButton();
      }
   }
   
   private ExportDialog dialog;
}
