package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleListener2 implements ActionListener
{
  private SliderPanel holder = null;


  ToggleListener2(SliderPanel panel)
  {
    holder = panel;
  }


  /**
   * Reads the slider panel's current value and applies it back to the same panel.
   */
  public final void actionPerformed(ActionEvent e)
  {
    SliderPanel.apply(holder, SliderPanel.read(holder));
  }
}
