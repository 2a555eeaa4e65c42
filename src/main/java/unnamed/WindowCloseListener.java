/*
 * Treats any close of the AddParserDialog window as a cancel. Both the closing request and the
 * closed notification set cancelled before calling closeDialog, so the flag is set before the
 * dialog's close logic runs.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter
{
	private AddParserDialog owner;

	WindowCloseListener(AddParserDialog owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void windowClosed(WindowEvent ev)
	{
		this.owner.cancelled = true;
		this.owner.closeDialog();
	}

	@Override
	public final void windowClosing(WindowEvent ev)
	{
		this.owner.cancelled = true;
		this.owner.closeDialog();
	}
}
