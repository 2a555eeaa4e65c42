package unnamed;

/**
 * Worker that looks up patterns for the selected table item off the event thread.
 */
final class SearchWorkerThread extends Thread
{
	private ManagersOptionsPanel owner;
	
	SearchWorkerThread(final ManagersOptionsPanel panel, final String name)
	{
		super(name);
		this.owner = panel;
	}
	
	@Override
	public final void run()
	{
		// Return value ignored.
		owner.itemTable.getSelectedRow();

		final ItemOptions item = owner.itemTable.getSelectedItem();

        String[] patterns;
        // Any non-null result ends in the feature-unavailable warning.
        if((patterns = ManagersOptionsPanel.findPatterns(owner, item.label)) != null)
		{
			try
			{
				throw new com.tortaria.logmx.FeatureUnavailableException();
			}
			catch(Exception e){LogUtils.showDefaultWarning();}
		}
	}
}
