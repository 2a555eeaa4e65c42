package unnamed;

import com.tortaria.logmx.business.SearchCriteria;

/**
 * Ends applyFilter once the field change has rebuilt the operator list: selects the operator and
 * shows the date, level or text of the criteria.
 */
final class ApplyCriteriaTask
   implements Runnable
{
   ApplyCriteriaTask(SearchController panel, SearchCriteria criteria)
   {
      this.panel = panel;
      this.criteria = criteria;
   }
   
   public final void run()
   {
      // OPERATOR_NAMES is indexed by the operator code; the combo must already list that name for
      // the selection to take.
      panel.operatorCombo.setSelectedItem(SearchCriteria.OPERATOR_NAMES[criteria.operator]);
      // A date value comes before the text value; with utcDates the date-time format is used, else
      // the date format.
      if (criteria.dateValue != null)
         panel.textField.setText((criteria.utcDates ? SearchController.dateTimeFormat : SearchController.dateFormat).format(criteria.dateValue));
      else if (panel.valueCombo.isVisible())
         panel.valueCombo.setSelectedItem(criteria.value);
      else
         panel.textField.setText(criteria.value);
      panel.caseSensitiveBox.setSelected(criteria.caseSensitive);
   }
   
   private SearchController   panel;
   private SearchCriteria   criteria;
}
