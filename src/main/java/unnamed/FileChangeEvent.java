/*
 * Value object pairing a FileContext, an enabled flag and a LogFileInfo. The constructor sets all
 * three once, and the class exposes only getters.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileInfo;

public final class FileChangeEvent
{
	private FileContext level = null;
	
	private boolean enabled = false;
	
	private LogFileInfo fileInfo = null;
	
	public FileChangeEvent(FileContext level, boolean enabled, LogFileInfo fileInfo)
	{
		super();
		this.level = level;
		this.enabled = enabled;
		this.fileInfo = fileInfo;
	}
	
	public final FileContext getLevel()
	{
		return this.level;
	}
	
	public final boolean isEnabled()
	{
		return this.enabled;
	}
	
	public final LogFileInfo getFileInfo()
	{
		return this.fileInfo;
	}

}
