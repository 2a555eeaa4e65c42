/*
 * Runs an ExportWriter's export on its own thread, then reports the outcome through the owning
 * ExportDialog. For a TAB export it only hides the dialog; otherwise it hides it and shows an info
 * message on OK, or shows a warning on ABORTED.
 */
package unnamed;

import com.tortaria.logmx.EvaluationException;
import com.xtcorp.xtlnf.XtToolkit;

// thread running an export
final class ExportThread
extends Thread
{
	private ExportWriter exporter = null;
	private ExportFormat exportMode = null;
	private String fileName = null;
	private ExportDialog dialog = null;
	
	ExportThread( ExportDialog dialog, String name, ExportWriter target, ExportFormat exportMode, String filePath )
	{
		super( name );
		this.dialog = dialog;
		this.exporter = target;
		this.exportMode = exportMode;
		this.fileName = filePath;
	}
	
	@Override
	public final void run()
	{
		// Starts as ERROR, so after an EvaluationException, or for any status other than OK or
		// ABORTED, no message is shown and the dialog stays visible unless the mode is TAB.
		OperationStatus exportStatus = OperationStatus.ERROR;
		try
		{
			exportStatus = this.exporter.export();
		}
		catch ( final EvaluationException e )
		{
			LogUtils.showFeatureWarningDefault( this.dialog );
		}
		
		// tab export: only hide the dialog
		if ( this.exportMode == ExportFormat.TAB )
		{
			this.dialog.setVisible( false );
			return;
		}
		
		if ( exportStatus == OperationStatus.OK )
		{
			this.dialog.setVisible( false );
			final String msgOk =  "File \"" + this.fileName + "\" successfully written.";
			XtToolkit.dialogInfo( msgOk, this.dialog );
		}
		else if ( exportStatus == OperationStatus.ABORTED )
		{
			final String msgAbrtd = "Export aborted, file \"" + this.fileName + "\" partially written.";
			XtToolkit.dialogWarning( msgAbrtd, this.dialog );
		}
	}
}
