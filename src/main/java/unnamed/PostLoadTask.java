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
		// Runs once loading ends, hiding the memory panel before the model is marked idle.
		AppConfig.showMemStatusPanel = false;
		
		owner.model.setLoading(false);

		// With auto refresh the model refresh is used; otherwise only the status bar is updated.
		if(owner.model.autoRefresh) owner.model.refresh();
		else owner.model.mainWindow.getStatusBar().update();
	}
}
