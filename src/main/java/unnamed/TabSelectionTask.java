package unnamed;

final class TabSelectionTask implements Runnable {
	private DeferredChangeListener owner; 

	TabSelectionTask(DeferredChangeListener r) {
		owner = r;
	}

	/**
	 * Notifies the old tab before switching, then starts the class path listing only when index 2
	 * (the Java class tab) is selected.
	 */
	@Override
    public final void run() {
		if (owner.pending != null) {
			owner.pending.reset();
		}

		owner.pending = (ConfigPanelBase)owner.owner.tabs.getSelectedComponent();
		if (owner.owner.tabs.getSelectedIndex() == 2) {
			owner.owner.javaClassTab.scheduleRefresh();
		}
		owner.owner.updatePreview();
		owner.owner.updateOkButton();
    }
}
