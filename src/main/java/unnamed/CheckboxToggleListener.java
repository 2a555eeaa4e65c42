/*
 * Item listener that enables the panel's size combo box only while the EOF check box is selected,
 * then passes that same selection state to the dialog.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckboxToggleListener
      implements ItemListener
{
   CheckboxToggleListener(TailSettingsPanel panel, OpenFileDialog dialog)
   {
      this.panel = panel;
      target = dialog;
   }

   public final void itemStateChanged(ItemEvent e)
   {
      panel.sizeComboBox.setEnabled(panel.eofCheckBox.isSelected());
      // The dialog is told after the combo box is updated, so it already sees the combo box
      // enabled or disabled.
      target.onModeChanged(1, panel.eofCheckBox.isSelected());
   }
   
   private OpenFileDialog  target;
   private TailSettingsPanel panel;
}
