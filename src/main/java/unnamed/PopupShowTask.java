package unnamed;

final class PopupShowTask implements Runnable {
	
	private ContextMenuHolder owner;
	
	PopupShowTask(ContextMenuHolder cmh) {
		this.owner = cmh;
	}
	
	public final void run() {
		// The popup shows only while the menu button is enabled, offset 22 pixels in both
		// directions from the anchor.
		if (owner.menuButton.isEnabled())
			owner.popupMenu.show(owner.anchor, 22, 22);
	}
}
