package unnamed;

final class LayoutRefreshTask implements Runnable {
	private DragBox item; 
	private SelectionManager container; 

	LayoutRefreshTask(SelectionManager m, DragBox b) {
		container = m;
		item = b;
	}

	@Override
    public final void run() {
		// Lays out first, so the item is refreshed at its new position before the repaint.
		container.doLayout();
		container.refreshItem(item);
		container.repaint();
    }
}
