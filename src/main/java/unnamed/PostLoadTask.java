package unnamed;

import com.tortaria.logmx.AppConfig;

final class PostLoadTask implements Runnable
{
	private DetachablePanel owner;
	
	PostLoadTask(final DetachablePanel panel, final LogPanel entryTableModel)
	{
		this.owner = panel;
	}
	
	public final void run()
	{
		// Closes the memory status panel and stops its updates.
		AppConfig.showMemStatusPanel = false;
		
		owner.model.setUpdating(false);

		// A detached panel closes its window; an attached one leaves the toolbar.
		if(owner.model.paused) owner.model.hideWindow();
		else owner.model.mainFrame.getToolBar().removeCloseButton();
	}
}
