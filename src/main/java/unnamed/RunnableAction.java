/*
 * Swing action whose every trigger runs the given task synchronously on the calling thread.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RunnableAction extends AbstractAction
{
	private Runnable task;


	RunnableAction(ContentFrame contentFrame, Runnable task)
	{
		this.task = task;
	}


	public final void actionPerformed(ActionEvent event)
	{
		task.run();
	}
}
