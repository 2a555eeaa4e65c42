/*
 * Item listener that re-enables the distribution panel's value fields whenever the watched item
 * changes.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ReloadOnSelectListener implements ItemListener
{
  private DistributionOptionsPanel hold = null;


  ReloadOnSelectListener(DistributionOptionsPanel panel)
  {
    hold = panel;
  }


  public final void itemStateChanged(ItemEvent e)
  {
    // Item events fire on both selection and deselection, and true is passed in both cases, so a
    // deselection also enables the values.
    DistributionOptionsPanel.enableValues(hold, true);
  }
}
