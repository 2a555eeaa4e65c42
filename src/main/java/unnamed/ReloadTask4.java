package unnamed;

final class ReloadTask4 implements Runnable
{
    private ParserSettingsPanel owner;

    ReloadTask4(ParserSettingsPanel panel)
    {
        this.owner = panel;
    }

    public final void run()
    {
        // Buttons are refreshed first, then parsers are reloaded, then settings are refreshed.
        this.owner.updateButtons();
        this.owner.loadParsers(true);
        this.owner.settings.refresh();
    }
}
