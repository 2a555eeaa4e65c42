package unnamed;

import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;

/**
 * Thread running a task on a file and reporting its outcome to a listener.
 */
final class ExportWorker
	extends Thread
{


    /**
	 * Filter used by the task.
	 */
	private AlertRule
		source;


	/**
	 * Log entry used by the task.
	 */
	private LogEntry
		target;


	/**
	 * File context associated with the task.
	 */
	private FileContext
		job;


	/**
	 * Object handling final operations of the task.
	 */
	private AlertCounterPanel
		finishHook;


	/**
	 * Object receiving the outcome of the thread.
	 */
	private AlertsWindow
		listener;


	/**
	 * Creates a new thread using the specified parameters.
	 */
	ExportWorker (String p_sFilterClass, AlertRule p_objFilter, LogEntry p_objEntry,
		FileContext p_objDefinition, AlertCounterPanel p_objFinishHook, AlertsWindow p_objListener)
	{
		// The filter class name becomes the thread name, which helps identify the thread in stack
		// dumps.
		super (p_sFilterClass);

		source = p_objFilter;
		target = p_objEntry;
		job = p_objDefinition;
		finishHook = p_objFinishHook;
		listener = p_objListener;
	}


	/**
	 * Executes the logic of the thread.
	 */
	@Override
	public final void run ()
	{
		try
		{
			// The completion hook runs only when execution succeeds, and before the listener is
			// told the outcome.
			AlertDispatcher.runActions (source, target, job.fileName);
			finishHook.incrementProcessed ();
			// 1: success
			listener.appendAlert (job, source, target,
				1, null);
		}
		catch (Exception v_objException)
		{
			// Any exception, including one thrown by the hook or by the success report, is
			// reported to the listener as a failure with code 2.
			String v_sDescription = LogUtils.describeThrowable (v_objException);

			// 2: failure
			listener.appendAlert (job, source, target,
				2, v_sDescription);
			v_objException.printStackTrace ();
		}
	}


}
