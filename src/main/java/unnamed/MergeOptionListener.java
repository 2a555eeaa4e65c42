/*
 * Listener on the No merge button. On each state change, it enables the merge-type buttons only
 * while No merge is unselected. It then queues a DeferredRunnable carrying that flag to run later
 * on the event thread.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

final class MergeOptionListener implements ItemListener {
   final OpenFileDialog  settings;
   private MergeSettingsPanel panel;

   MergeOptionListener(MergeSettingsPanel panel, OpenFileDialog settings) {
      this.panel = panel;
      this.settings = settings;
   }

   public final void itemStateChanged(ItemEvent evt) {
      final boolean enabled = !this.panel.noMergeButton.isSelected();
      this.panel.interlacedButton.setEnabled(enabled);
      this.panel.appendButton.setEnabled(enabled);
      SwingUtilities.invokeLater(new DeferredRunnable(this, enabled));
   }
}
