/*
 * Keeps the dialog's login and password fields enabled exactly when authCheckBox is selected,
 * re-checked on each item event whether selected or deselected.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CheckboxEnabler
implements ItemListener
{
	private MailConfigDialog owner;
	
	CheckboxEnabler( MailConfigDialog owner )
	{
		this.owner = owner;
	}
	
	
	public final void itemStateChanged( ItemEvent evt )
	{
		this.owner.loginField.setEnabled( this.owner.authCheckBox.isSelected() );
		this.owner.passwordField.setEnabled( this.owner.authCheckBox.isSelected() );
	}
}
