/*
 * Keeps a StepSliderPanel's check boxes consistent after any of them toggles. It recolors the
 * toggled box's label and stops the last checked box from being unchecked. While the panel is
 * updating, it applies the lowest checked position, then notifies the panel's listeners.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

final class CheckBoxSelectionListener implements ItemListener
{
	private StepSliderPanel owner;
	
	CheckBoxSelectionListener(StepSliderPanel owner)
	{
		this.owner = owner;
	}
	
	public final void itemStateChanged(ItemEvent e)
	{
		final JCheckBox source = (JCheckBox) e.getSource();
		
		int selectionIndex = 0;
		// Starts at Integer.MAX_VALUE so that any checked box lowers it, and it stays there only
		// when no box is checked. Example: with boxes 1 and 3 checked, index becomes 1 and
		// applySelection receives 2, a 1-based position.
		int index = Integer.MAX_VALUE;
		int selectionCount = 0;
		
		for (int i = 0; i < owner.checkBoxes.length; i++)
		{
			final boolean selected = owner.checkBoxes[i].isSelected();
			
			if (source == owner.checkBoxes[i])
			{
				owner.labels[i].setForeground(selected ? StepSliderPanel.SELECTED_COLOR : StepSliderPanel.UNSELECTED_COLOR);
			}
			if (selected)
			{
				selectionCount++;
				index = Math.min(i, index);
			}
			// Every box is re-enabled first, so a box that was locked as the only checked one
			// becomes usable again once another box is checked.
			if (!owner.checkBoxes[i].isEnabled())
				owner.checkBoxes[i].setEnabled(true);
		}
		// the last selected box cannot be unchecked
		if (selectionCount == 1)
			owner.checkBoxes[index].setEnabled(false);
		
		if ((index != Integer.MAX_VALUE) && owner.updating)
			owner.applySelection(index + 1, true, false, false);
		
		owner.fireStateChanged();
	}
}
