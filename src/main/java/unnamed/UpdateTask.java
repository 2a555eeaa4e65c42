package unnamed;

final class UpdateTask implements Runnable
{
    private CsvSettingsPanel owner;

    UpdateTask(CsvSettingsPanel panel)
    {
        this.owner = panel;
    }

    public final void run()
    {
        // Delegates to the panel's updater.
        this.owner.updater.update();
    }
}
