/*
 * On an item change with the distribution toggle selected, makes the distribution view the graph
 * selector, shows the "distrib" card and unselects the activity toggle; a deselection does
 * nothing.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ViewSwitchListener implements ItemListener {
  private StatisticsDialog owner;

  ViewSwitchListener(StatisticsDialog owner) {
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    if (this.owner.distributionToggle.isSelected()) {
      this.owner.graphSelector = this.owner.distributionView;
      this.owner.cardLayout.show(this.owner.cardPanel, "distrib");
      this.owner.activityToggle.setSelected(false);
    }
  }

}
