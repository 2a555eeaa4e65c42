package unnamed;

final class RefreshFirstEntryRunnable
  implements Runnable
{
  private FilterPanel2 owner;

  public final void run()
  {
    // Expects the first item to be a SearchController; an empty list throws.
    SearchController source = (SearchController)this.owner.filters.get(0);

    source.showValuePicker();
  }

  RefreshFirstEntryRunnable(FilterPanel2 model)
  {
    this.owner = model;
  }
}
