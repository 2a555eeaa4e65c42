package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listener enabling or disabling a control of the owner panel when another control is selected.
 */
final class ToggleEnableListener
	implements ChangeListener
{


	/**
	 * Display options panel owning both controls.
	 */
	private DateFormatPanel
		owner;


	/**
	 * Creates a new listener for the specified display options panel.
	 */
	ToggleEnableListener (DateFormatPanel p_objOwner)
	{
		owner = p_objOwner;
	}


	/**
	 * Invoked when the target of the listener has changed its state.
	 */
	public final void stateChanged (ChangeEvent p_objEvent)
	{
		// The dependent control follows the check's state on every change, including changes made
		// programmatically.
		owner.dateFormatField.setEnabled (owner.customDateBox.isSelected ());
	}


}
