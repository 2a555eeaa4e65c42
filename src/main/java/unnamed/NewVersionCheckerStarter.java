/*
 * Each run starts a new StartupThread built with this runnable; the constructor ignores its
 * argument.
 */
package unnamed;

final class NewVersionCheckerStarter implements Runnable {

    NewVersionCheckerStarter(DeferredAction action) {
    }

    public final void run() {

        Thread mainThread = new StartupThread(
            this, "LogMX_NewVersionChecker");
        mainThread.start();
    }
}
