/*
 * Export writer whose export always throws an ExportException and never returns a status.
 */
package unnamed;

import com.tortaria.logmx.ExportException;

public final class FailingTask extends ExportWriter
	{		
		FailingTask(DialogRequest r) {
			super(r);
		}

		@Override
		public final OperationStatus export() throws ExportException
		{
			throw new ExportException();
		}
	}
