package unnamed;

/**
 * Runs the owner panel's three refresh steps in a fixed order.
 */
final class ParserClassChangeTask implements Runnable
{
    private ParserSettingsPanel owner;

    ParserClassChangeTask(ParserSettingsPanel panel)
    {
        this.owner = panel;
    }

    public final void run()
    {
        // OK button state first, then the several-classes warning is re-enabled, then the preview is refreshed.
        this.owner.refresh2();
        ParserSettingsPanel.resetMultipleWarning(this.owner, true);
        this.owner.getModel().updatePreview();
    }
}
