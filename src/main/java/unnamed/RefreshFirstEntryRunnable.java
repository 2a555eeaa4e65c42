package unnamed;

final class RefreshFirstEntryRunnable
  implements Runnable
{
  private FilterRulesPanel owner;

  public final void run()
  {
    // Expects the first item to be a SearchController; an empty list throws.
    SearchController source = (SearchController)this.owner.filters.get(0);

    source.showValuePicker();
  }

  RefreshFirstEntryRunnable(FilterRulesPanel model)
  {
    this.owner = model;
  }
}
