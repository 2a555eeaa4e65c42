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
		
		// Once collection ends, the memory graph repaints and the busy cursor is reset.
		owner.owner.flushButton.repaint();
		owner.owner.mainFrame.setCursor(Cursor.getDefaultCursor());
		
		LogPanel.resetGcRunning(owner.owner, false);
		LogPanel.updateMemoryStatus(owner.owner);
	}
}
