package unnamed;

/**
 * {@link Runnable} that delegates to {@link WindowHolder#runTask()}.
 */
final class TaskRunnable implements Runnable
{
	private WindowHolder task;
	
	TaskRunnable(final WindowHolder task){this.task = task;}

	public final void run(){task.runTask();}
}
