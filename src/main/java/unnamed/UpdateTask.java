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
        // Rechecks the OK button of the panel's dialog.
        this.owner.owner.updateOkButton();
    }
}
