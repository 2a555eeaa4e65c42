package unnamed;

final class RefreshFirstEntryRunnable
  implements Runnable
{
  private ContextMenuHolder owner;

  public final void run()
  {
    // Expects the first item to be a SettingsToggle; an empty list throws.
    SettingsToggle source = (SettingsToggle)this.owner.items.get(0);

    source.refresh();
  }

  RefreshFirstEntryRunnable(ContextMenuHolder model)
  {
    this.owner = model;
  }
}
