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
		// Lays out first, so the new item is selected at its new position before the repaint.
		container.doLayout();
		container.setSelectedBox(item);
		container.repaint();
    }
}
