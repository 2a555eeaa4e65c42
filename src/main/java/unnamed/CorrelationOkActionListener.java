/*
 * Marks the owning FileLoader as confirmed whenever an action event arrives; it keeps no other
 * state and does nothing else.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirms the loader (OK button).
 */
final class CorrelationOkActionListener implements ActionListener
{
	private FileLoader owner;

	CorrelationOkActionListener(FileLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		this.owner.setConfirmed(true);
	}
}
