package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirms the loader (OK button).
 */
final class RefreshActionListener2 implements ActionListener
{
	private FileLoader owner;

	RefreshActionListener2(FileLoader owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		this.owner.setConfirmed(true);
	}
}
