package unnamed;

final class TabSelectionTask implements Runnable {
	private TabHost owner; 

	TabSelectionTask(TabHost r) {
		owner = r;
	}

	/**
	 * Notifies the old tab before switching, then refreshes the layout only when index 2 is
	 * selected.
	 */
	@Override
    public final void run() {
		if (owner.currentTab != null) {
			owner.currentTab.onDeselected();
		}

		owner.currentTab = (ConfigPanelBase)owner.frame.tabs.getSelectedComponent();
		if (owner.frame.tabs.getSelectedIndex() == 2) {
			owner.frame.tabLayout.refresh();
		}
		owner.frame.refreshState();
		AddParserDialog.access$000(owner.frame);
    }
}
