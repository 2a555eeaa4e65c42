package unnamed;

/**
 * Action of the add button in FilterPanel2: appends one empty filter.
 */
final class FilterPanelAddTask implements Runnable
{

   private FilterPanel2 panel;

   FilterPanelAddTask(FilterPanel2 panel)
   {
      this.panel = panel;
   }

   public final void run()
   {
      panel.addFilter();
   }
   
}
