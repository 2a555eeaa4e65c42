/*
 * Runnable that resets the search controller's input: it selects the sixth operator name, clears
 * the text field and gives that field focus.
 */
package unnamed;

import com.tortaria.logmx.business.SearchCriteria;

final class ResetFilterTask
   implements Runnable
{   
   ResetFilterTask(SearchController panel)
   {
      this.panel = panel;
   }
   
   public final void run()
   {
      panel.operatorCombo.setSelectedItem(SearchCriteria.OPERATOR_NAMES[5]);
      panel.textField.setText("");
      panel.textField.requestFocus();
   }
   
   private SearchController   panel;
}
