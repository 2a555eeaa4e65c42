package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectedEntryListener implements ActionListener
{
	private NetworkOptionsPanel owner;

	SelectedEntryListener(NetworkOptionsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent ev)
	{
		// The index is read before editing so the edited entry is stored back in the same list
		// position; this runs only if editEntry returns true.
		int idx = this.owner.entryList.getSelectedIndex();
		FilterEntry entry = (FilterEntry) this.owner.entryList.getSelectedValue();

		if (this.owner.editEntry(entry))
		{
			this.owner.entryListModel.set(idx, entry);
		}
	}
}
