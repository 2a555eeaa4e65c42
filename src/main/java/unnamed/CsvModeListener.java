/*
 * Item listener that, when the CSV button is selected, makes the CSV panel the active format
 * selector, shows its card, deselects the other three format buttons and refreshes the OK button.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CsvModeListener implements ItemListener
{
	private ExportDialog owner;

	CsvModeListener(ExportDialog _owner)
	{
		this.owner = _owner;
	}

	public final void itemStateChanged(ItemEvent _e)
	{
		// Deselection events also arrive here and are ignored.
		if (owner.csvButton.isSelected())
		{
			owner.formatSelector = owner.csvPanel;
			owner.cardLayout.show(owner.optionsCards, "csv");
			owner.xmlButton.setSelected(false);
			owner.htmlButton.setSelected(false);
			owner.tabButton.setSelected(false);
			owner.updateOkButton();
		}
	}

}
