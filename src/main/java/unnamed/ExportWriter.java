/*
 * Base for export writers. The constructor takes the request's settings, records the current tab
 * and copies the chosen column indexes into an int array. It stores a clone of the settings as
 * AppConfig.exportSettings. create picks a subclass by export format. The base export always
 * throws ExportException, so a usable writer overrides it.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.ExportException;

import java.util.List;

public abstract class ExportWriter
{
	private ExportSettings settings = null;
	private FileContext currentFile = null;
	private int columnCount;
	private int[] columnIndexes;

	ExportWriter(DialogRequest context)
	{
		settings = context.settings;
		currentFile = MainFrame.getInstance().getCurrentTab();

		currentFile.fileManager.getEncoding();
		columnCount = settings.columns.size();
		columnIndexes = new int[columnCount];

		int idx = 0;
		for (Integer colIdx : (List<Integer>) settings.columns)
		{
			columnIndexes[idx++] = colIdx;
		}

		AppConfig.exportSettings = (ExportSettings) settings.clone();
	}

	public static ExportWriter create(DialogRequest context)
	{
		ExportFormat type = context.settings.format;
		if (type == ExportFormat.CSV)
		{
			return new RequestExportWriter(context);
		}
		else if (type == ExportFormat.XML)
		{
			return new ListRowPanel(context);
		}
		else if (type == ExportFormat.HTML)
		{
			return new ChildNode(context);
		}

		// Any other format, including a null one, falls through to FailingTask.
		return new FailingTask(context);
	}

	public OperationStatus export() throws ExportException
	{
		throw new ExportException();
	}
}
