package unnamed;

import java.awt.Cursor;

final class MemoryCleanupThread extends Thread {
	
	private GcStarter owner;
	
	MemoryCleanupThread(GcStarter gcs, String name) {
		super(name);
		this.owner = gcs;
	}
	
	@Override
	public final void run() {
		// Runs off the event thread so collection does not freeze the interface.
		Runtime.getRuntime().gc();
		Runtime.getRuntime().runFinalization();
		
		// Once collection ends, the loading view repaints and the busy cursor is reset.
		owner.owner.loading.repaint();
		owner.owner.logSplit.setCursor(Cursor.getDefaultCursor());
		
		LogPanel.access$1300(owner.owner, false);
		LogPanel.access$1100(owner.owner);
	}
}
