package unnamed;

import java.awt.Image;
import java.util.Iterator;
import java.util.List;

import com.tortaria.logmx.mgr.managers.MergedFilesManager;

final class ListEntry
{
	public String name = null;
	public String displayText = null;
	public String text = null;
	public int lineNumber = -1;
	public int columnIndex = -1;
	public int rowIndex = -1;
	public Image icon = null;
	public boolean selected = false;
	
	public
	ListEntry( FileListTabs panelRef, String fileName, String eventLine, int position, ResultType type )
	{
		this.name = fileName;
		this.lineNumber = position;
		if ( type == ResultType.TYPE_SEARCH_RESULT )
		{
			this.text = "<HTML><B>Search result: </B><BR>" + eventLine + "</HTML>";
		}
		else if ( type == ResultType.TYPE_EXPORT_RESULT )
		{
			this.text = "<HTML><B>Export result: </B><BR>" + eventLine + "</HTML>";
		}
		else if ( type == ResultType.TYPE_FILE_MERGE )
		{
			this.text = "<HTML><B>Merged files: </B><BR>";
			final String pathsEnc = eventLine.replaceFirst( "merge://", "" );
			final List tokens = MergedFilesManager.decodePaths( pathsEnc );
			for ( final Iterator iter = tokens.iterator(); iter.hasNext(); )
			{
				final String token = ( String )iter.next();
				this.text += token + "<BR>";
			}
			this.text += "</HTML>";
		}
		else
		{
			// Other types keep eventLine as it is, without HTML wrapping.
			this.text = eventLine;
		}
		this.displayText = this.text;
		
	}
}
