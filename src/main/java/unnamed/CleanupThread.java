package unnamed;

/**
 * Clears the parser settings, refreshes the class path list, then reloads parsers, in that order
 * and off the event thread.
 */
final class CleanupThread extends Thread
{
  private ClassPathBrowserStarter owner;

  CleanupThread( ClassPathBrowserStarter paramClassPathBrowser, String paramString )
  {
    super( paramString );
    this.owner = paramClassPathBrowser;
  }
  
  public final void run()
  {
    ParserSettingsPanel.reset( this.owner.browser );
    this.owner.browser.classPathList.refresh();
    ParserSettingsPanel.loadParsers( this.owner.browser, true );
  }
}
