/*
 * Named thread that runs NewVersionChecker.checkForUpdates(true) and ignores the owner argument.
 */
package unnamed;

final class StartupThread extends Thread {

	StartupThread(NewVersionCheckerStarter owner, String name) {		
		super(name);
	}

	public final void run() {
		NewVersionChecker
				.checkForUpdates(true);
	}
}
