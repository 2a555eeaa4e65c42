package unnamed;

/**
 * Fills the class path list, reloads the tree, then marks the list as loaded so it is built only
 * once, in that order and off the event thread.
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
    ParserSettingsPanel.refreshClassPathList( this.owner.browser );
    this.owner.browser.classPathList.reloadTree();
    ParserSettingsPanel.markLoading( this.owner.browser, true );
  }
}
