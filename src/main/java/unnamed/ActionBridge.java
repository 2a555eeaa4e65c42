package unnamed;

final class ActionBridge implements CommandSink
{
   ActionBridge(ParserSettingsPanel p) { panel = p; }
   
   public final void accept(String command)
   {
      // Hands a text command to the settings panel, then fire presses the dialog's OK button.
      panel.loadSettings(new TextCommand(command));
   }
   
   public final void fire()
   {
      panel.getModel().getOkButton().doClick();
   }
   
   private ParserSettingsPanel panel;
}
