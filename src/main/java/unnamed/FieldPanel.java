package unnamed;

import com.tortaria.logmx.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Menu listing the filters stored in the configuration.
 */
public final class FieldPanel
	extends EscapeClosingPopupMenu
{


	/**
	 * Object owning the menu.
	 */
	FilterRulesPanel
		model = null;
	

	/**
	 * List of the existing instances of the menu.
	 */
	private static List
		instances = new ArrayList ();


	/**
	 * Creates a new menu linked to the specified owner.
	 */
	public FieldPanel (FilterRulesPanel p_objModel)
	{
		// The owner is set before the items are built, because each item is given this menu.
		model = p_objModel;

		rebuildItems ();
		// Instances stay in the static list until unregister is called; a menu that is never
		// unregistered is never released.
		instances.add (this);
	}


	/**
	 * Stores the specified filter and updates the menu items of each existing instance of the menu.
	 */
	public static void refreshAll (FilterRule p_objDefinition)
	{
		// The filter is stored before the rebuild, so every menu lists it.
		AppConfig.addRecentFilter (p_objDefinition);

		// Update each opened instance of the menu
		for (Iterator v_objIterator = instances.iterator (); v_objIterator.hasNext ();)
		{
			final FieldPanel v_objInstance = (FieldPanel) v_objIterator.next ();

			v_objInstance.rebuildItems ();
		}
	}


	/**
	 * Builds a list of menu items matching the filters stored in configuration.
	 */
	private void rebuildItems ()
	{
		// Update list of components
		removeAll ();
		// All items are removed and recreated from the configuration, so the order always matches
		// the stored list.
		for (Iterator v_objIterator = AppConfig.getRecentFilters ().iterator (); v_objIterator.hasNext ();)
		{
			final FilterRule  v_objDefinition = (FilterRule) v_objIterator.next ();

			add (new RecentFilterMenuItem (this, v_objDefinition));
		}
	}


	/**
	 * Removes the specified menu from the list of opened instances.
	 */
	public static void unregister (FieldPanel p_objMenu)
	{
		instances.remove (p_objMenu);
	}


}
