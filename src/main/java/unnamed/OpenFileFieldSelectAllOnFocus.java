/*
 * Focus listener that selects the whole text of the target toolbar's searchField whenever the
 * component it is attached to gains focus.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OpenFileFieldSelectAllOnFocus extends FocusAdapter
{
  private LogMxToolBar target = null;

  OpenFileFieldSelectAllOnFocus( LogMxToolBar target )
  {
    super();
    this.target = target;
  }

  @Override
  public final void focusGained( FocusEvent e )
  {
    this.target.searchField.selectAll();
  }
  
}
