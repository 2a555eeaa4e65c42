/*
 * On a key press while owner.passwordSet is false, marks the password as changed and clears the
 * field with a '*' echo, so typing replaces the previous contents instead of editing them.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordEchoListener extends KeyAdapter
{
    private ProxySettingsDialog owner;

    PasswordEchoListener(ProxySettingsDialog proxySettingsDialog)
    {
        owner = proxySettingsDialog;
    }

    @Override
    public final void keyPressed(KeyEvent e)
    {
        if(!owner.passwordSet)
        {
            ProxySettingsDialog.markPasswordChanged(owner, true);
            owner.passwordField.setEchoChar('*');
            owner.passwordField.setText("");
        }
    }
}
