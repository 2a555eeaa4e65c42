/*
 * Runnable that copies the request's paths into a list and passes them to a new FileMergeManager,
 * with the merge settings and a flag that is true only in WITH_CURRENT mode.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class HttpRequestTask implements Runnable
{
	private OpenOptions request;
	
	HttpRequestTask(MainFrame mainFrame, OpenOptions request)
	{
		super();
		this.request = request;
	}
	
	public final void run()
	{
		FileMergeManager manager = new FileMergeManager();
		List files = new ArrayList(this.request.paths.length);
		String[] strArray;
		for(int i = 0, n = (strArray = this.request.paths).length; i < n; ++i)
		{
			String arg = strArray[i];
			files.add(arg);
		}
		manager.mergeLogs(files, this.request.mergeSettings, this.request.mergeMode == MergeMode.WITH_CURRENT, null, this.request);
	}
}
