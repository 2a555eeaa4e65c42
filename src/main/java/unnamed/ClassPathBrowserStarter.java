package unnamed;

/**
 * Each run starts a new CleanupThread built with this starter, through which the thread can reach
 * the browser field; run is synchronized on the starter.
 */
final class ClassPathBrowserStarter implements Runnable {

    /**
    * The {@link ParserSettingsPanel} that created this runnable.
    */
    final ParserSettingsPanel browser;

    ClassPathBrowserStarter(ParserSettingsPanel browser) {

        this.browser = browser;
    }

    public final synchronized void run() {

        Thread cpbThread = new CleanupThread(this, "LogMX_ClassPathBrowser");
        cpbThread.start();
    }
}
