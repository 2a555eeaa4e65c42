/*
 * Forwards every selection change of one radio button to OpenFileDialog.onModeChanged, passing
 * code 2 and true when the button is now unselected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

final class OptionCheckListener implements ItemListener {
   private OpenFileDialog          settings;
   private JRadioButton            optionBox;

   OptionCheckListener(FileEncodingSettingsPanel context, OpenFileDialog settings,
         JRadioButton optionBox) {
      this.settings = settings;
      this.optionBox = optionBox;
   }

   public final void itemStateChanged(ItemEvent evt) {
      this.settings.onModeChanged(2, !this.optionBox.isSelected());
   }
}
