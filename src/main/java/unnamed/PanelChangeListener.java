/*
 * Change listener that forwards every state change to the dialog controller so it recomputes its
 * preview.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PanelChangeListener implements ChangeListener
{

   private DialogController panel;

   PanelChangeListener(DialogController panel)
   {
      this.panel = panel;
   }

   public final void stateChanged(ChangeEvent e)
   {
      panel.updatePreview();
   }

}
