/*
 * Focus listener that selects the whole text of the owner's password field on each focus gain, so
 * typing replaces it.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SelectAllOnFocus extends FocusAdapter
{
    private DialogWindow owner;
    
    SelectAllOnFocus(final DialogWindow owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void focusGained(final FocusEvent e)
    {
    	owner.passwordField.selectAll();
    }
}
