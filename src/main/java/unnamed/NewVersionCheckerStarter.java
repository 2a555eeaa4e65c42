package unnamed;

final class NewVersionCheckerStarter implements Runnable {

    NewVersionCheckerStarter(DeferredAction action) {
    }

    public final void run() {

        Thread mainThread = new NewVersionCheckerThread(
            this, "LogMX_NewVersionChecker");
        mainThread.start();
    }
}
