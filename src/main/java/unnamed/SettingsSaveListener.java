/*
 * Save handler for LevelRedirectionDialog. It writes the checkbox and the three combo selections
 * into the given LevelOverride in place, clears cancelled, and disposes the dialog.
 */
package unnamed;

import com.tortaria.logmx.business.LevelOverride;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsSaveListener implements ActionListener {
   private LevelOverride configEntry;
   private LevelRedirectionDialog              dialog;

   SettingsSaveListener(LevelRedirectionDialog dialog,
         LevelOverride configEntry) {
      this.dialog = dialog;
      this.configEntry = configEntry;
   }

   public final void actionPerformed(ActionEvent evt) {
      this.dialog.cancelled = false;
      this.configEntry.enabled = this.dialog.activeBox.isSelected();
      // Each combo must have a selection. A null selection makes toString throw before the dialog
      // is disposed, after cancelled and enabled have already been written.
      this.configEntry.name = this.dialog.parserCombo.getSelectedItem().toString();
      this.configEntry.path = this.dialog.sourceCombo.getSelectedItem().toString();
      this.configEntry.description = this.dialog.destCombo.getSelectedItem()
            .toString();
      this.dialog.dispose();
   }
}
