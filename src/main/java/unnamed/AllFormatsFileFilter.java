package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter accepting any format.
 */
final class AllFormatsFileFilter
	extends FileFilter
{


	/**
	 * Creates a new filter for the specified chooser.
	 */
	AllFormatsFileFilter (FileChooserPanel p_objOwner)
	{}
	

	/**
	 * Determines whether a specified file respects the criteria defined by the filter.
	 */
	@Override
	public final boolean accept (File p_objFile)
	{
		// Every file is accepted; the format is worked out after the file is chosen.
		return true;
	}
 

	/**
	 * Returns the description of the filter.
	 */
	@Override
	public final String getDescription ()
	{
		return "All supported formats (auto-detect)  (*.*)";
	}


}
