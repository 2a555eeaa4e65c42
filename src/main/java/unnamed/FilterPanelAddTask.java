package unnamed;

/**
 * Action of the add button in FilterRulesPanel: appends one empty filter.
 */
final class FilterPanelAddTask implements Runnable
{

   private FilterRulesPanel panel;

   FilterPanelAddTask(FilterRulesPanel panel)
   {
      this.panel = panel;
   }

   public final void run()
   {
      panel.addFilter();
   }
   
}
