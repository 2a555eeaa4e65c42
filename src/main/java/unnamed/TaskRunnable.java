package unnamed;

/**
 * {@link Runnable} that delegates to {@link WindowHolder#updateOkState()}.
 */
final class TaskRunnable implements Runnable
{
	private WindowHolder task;
	
	TaskRunnable(final WindowHolder task){this.task = task;}

	public final void run(){task.updateOkState();}
}
