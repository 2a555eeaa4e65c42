/*
 * Selects the matching slider step when one of the panel's labels gets a left click while the
 * panel is enabled, passing whether Shift was held.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

final class LabelClickListener
      extends MouseAdapter
{
   LabelClickListener(StepSliderPanel panel)
   {
      this.panel = panel;
   }

   public final void mousePressed(MouseEvent e)
   {
      if (e.getButton() == MouseEvent.BUTTON1 && panel.isEnabled())
      {
         JLabel label = (JLabel)e.getSource();

         for (int i = 0; i < panel.labels.length; ++i)
         {
            if (label == panel.labels[i])
            {
               // Steps are one-based: a click on labels[0] selects 1 and labels[2] selects 3; a
               // source not found among the labels does nothing.
               panel.select(i + 1, e.isShiftDown());
               return;
            }
         }
      }
   }

   private StepSliderPanel panel;
}
