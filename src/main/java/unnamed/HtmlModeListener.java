/*
 * When the HTML option becomes selected, switches the export dialog to its "html" options card and
 * makes the HTML panel the format selector. It then clears the CSV, XML and tab buttons and
 * refreshes the OK button.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HtmlModeListener
implements ItemListener
{
	private ExportDialog panel;

	HtmlModeListener(ExportDialog owner)
	{
		panel = owner;
	}

	public final void itemStateChanged(ItemEvent e)
	{
		if (panel.htmlButton.isSelected())
		{
			panel.formatSelector = panel.htmlPanel;
			panel.cardLayout.show(panel.optionsCards, "html");
			panel.csvButton.setSelected(false);
			panel.xmlButton.setSelected(false);
			panel.tabButton.setSelected(false);

			panel.updateOkButton();
		}
	}
}
