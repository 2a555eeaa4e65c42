package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Rebuilds the text panel on any item change, selected or not.
 */
final class ItemRefreshListener
    implements ItemListener {
  private LogViewer owner;

  ItemRefreshListener(LogViewer owner) {
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    owner.setNewTextPanel();
  }
}
