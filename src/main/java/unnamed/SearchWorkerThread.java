/*
 * Named thread that resolves class-name patterns from the label of the managers table's selected
 * entry; a non-null result leads to a FeatureUnavailableException caught at once to show the
 * default warning.
 */
package unnamed;

final class SearchWorkerThread extends Thread
{
	private ManagersPanel owner;
	
	SearchWorkerThread(final ManagersPanel panel, final String name)
	{
		super(name);
		this.owner = panel;
	}
	
	@Override
	public final void run()
	{
		owner.managerTable.getSelectedRow();

		final ItemOptions item = owner.managerTable.getSelectedEntry();

        String[] patterns;
        if((patterns = ManagersPanel.resolveClassNames(owner, item.label)) != null)
		{
			try
			{
				throw new com.tortaria.logmx.FeatureUnavailableException();
			}
			catch(Exception e){LogUtils.showDefaultWarning();}
		}
	}
}
