package unnamed;

/**
 * Runnable updating the state of the buttons.
 */
final class ButtonStateRunnable
	implements Runnable
{


	/**
	 * Panel whose button states must be updated.
	 */
	private SearchPanel
		owner;


	/**
	 * Creates a new runnable for the specified search panel.
	 */
	ButtonStateRunnable (SearchPanel p_objOwner)
	{
		owner = p_objOwner;
	}


	/**
	 * Executes the logic associated with the runnable.
	 */
	public final void run ()
	{
		// Update state of the buttons
		final boolean v_bFilled = (owner.searchField.getText ().length () != 0);

		// Both navigation buttons are enabled only when the query field holds text.
		owner.nextButton.setEnabled (v_bFilled);
		owner.previousButton.setEnabled (v_bFilled);
	}


}
