package unnamed;

final class ActionBridge implements CommandSink
{
   ActionBridge(ParserSettingsPanel p) { panel = p; }
   
   public final void applyCommand(String command)
   {
      // Hands a text command to the settings panel, then runTest presses its test button.
      panel.loadSettings(new TextCommand(command));
   }
   
   public final void runTest()
   {
      panel.testButton.getButton().doClick();
   }
   
   private ParserSettingsPanel panel;
}
