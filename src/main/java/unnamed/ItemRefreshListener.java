package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the OK button on any item change, selected or not.
 */
final class ItemRefreshListener
    implements ItemListener {
  private ComboPanel owner;

  ItemRefreshListener(ComboPanel owner) {
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    ComboPanel.refreshOkButton(owner);
  }
}
