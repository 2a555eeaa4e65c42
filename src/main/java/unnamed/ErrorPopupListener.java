/*
 * Mouse listener that shows the default feature warning over the open-file dialog when the left
 * button is pressed.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import com.tortaria.logmx.DemoException;

final class ErrorPopupListener extends MouseAdapter
{
  private OpenFileDialog holder = null;


  ErrorPopupListener(OpenFileDialog dialog)
  {
    super();

    holder = dialog;
  }


  public final void mousePressed(MouseEvent ev)
  {
    // Other buttons are ignored.
    if (ev.getButton() != MouseEvent.BUTTON1) return;

    try
    {
      // The exception is caught at once below, so every left press ends by showing the warning.
      throw new DemoException();
    }
    catch (Exception e)
    {
      LogUtils.showFeatureWarningDefault(holder);
    }
  }
}
