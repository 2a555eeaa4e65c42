/*
 * On focus gain, selects all text in the owning dialog's password field, whatever component fired
 * the event, so typing replaces the whole stored value.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusSelectAllListener extends FocusAdapter {

    private ProxySettingsDialog owner = null;


    FocusSelectAllListener(ProxySettingsDialog owner) {

        this.owner = owner;
    }// FocusSelectAllListener


    public final void focusGained(FocusEvent fe) {

        owner.passwordField.selectAll();
    }// focusGained

}// FocusSelectAllListener
