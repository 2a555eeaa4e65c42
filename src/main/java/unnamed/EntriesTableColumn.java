package unnamed;

import com.xtcorp.xtlnf.XtToolkit;
import com.tortaria.logmx.ConfigValues;
import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds display and configuration information for a single EntriesTable
 * column.
 */
public final class EntriesTableColumn
{
	// The position of this column
	public int index = 0;

	// The name of this column
	public String name = "";

	// Flag used to determine if the column is visible
	public boolean visible = true;

	// The initial width of this column, as a percent in [1;100]
	// (zero by default)
	public int width = 0;

	/**
	 * Creates a new EntriesTableColumn with default state for the name and
	 * visible objects, and zero width.
	 */
	public EntriesTableColumn()
	{
		// Nothing to do
	}

	/**
	 * Creates a new EntriesTableColumn by applying each of the given arguments
	 * to the new object instance, in the specified order.
	 *
	 * @param index Index at which the column appeared
	 * @param name The name to use for this column
	 * @param visible Flag used to determine if visible or not
	 * @param width The initial width of the column, in percent
	 */
	public EntriesTableColumn(
		int index, String name, boolean visible, int width)
	{
		this.index = index;
		this.name = name;
		this.visible = visible;
		this.width = width;
	}

	/**
	 * Returns a new instance with the same four field values. Later edits to the copy's fields
	 * leave this one unchanged.
	 */
	public final Object clone()
	{
		return new EntriesTableColumn(index, name, visible, width);
	}

	/**
	 * Parses the given string for an EntriesTableColumn instance,
	 * using the {@link ConfigValues#parseList(String)} method.
	 *
	 * @param str The string to parse
	 * @return The parsed EntriesTableColumn, or <code>null</code> if
	 * the input string does not define a list of 4 elements or
	 * holds an invalid number
	 */
	public static EntriesTableColumn parse(String str)
	{
		List elements;

		elements = ConfigValues.parseList(str);
		// Exactly four tokens are required: index, name, visible and width, in the order toString
		// writes them.
		if (elements.size() != 4)
			return null;

		EntriesTableColumn result;
		result = new EntriesTableColumn();

		// Only the two numeric fields can throw here. Boolean parsing yields false for any text
		// other than "true", ignoring case.
		try
		{
			// Index
			result.index = new Integer((String)elements.get(0)).intValue();

			// Name
			result.name = (String)elements.get(1);

			// Visible
			result.visible = (new Boolean((String)elements.get(2))).booleanValue();

			// Width
			result.width = new Integer((String)elements.get(3)).intValue();
		}
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			// On a bad number, the user is warned with the whole offending text and null is
			// returned, so no partly filled column escapes.
			XtToolkit.dialogWarning
			(
				"Invalid EntriesTableColumn \"" + str + "\" in config file:\n" +
				LogUtils.describeThrowable(nfe),
				
				null
			);
			return null;
		}

		return result;
	}

	/**
	 * Joins this EntriesTableColumn components into a list, using the
	 * {@link ConfigValues#join(java.util.List)} method.
	 *
	 * @return A String representation of the parameters of this object
	 */
	public final String toString()
	{
		List elements;
		String[] allTokens;

		// The token order must match what parse reads: index, name, visible, width. Example: index
		// 2, visible true and width 8 become "2", name, "true", "8".
		allTokens = new String[]
		{
			index + "",
			name, // No need to cast name
			visible + "",
			width + ""
		};

		elements = Arrays.asList(allTokens);
		return ConfigValues.formatList(elements);
	}

	/**
	 * Builds one visible column per base column, with indexes numbered from 0.
	 */
	public static final List defaultColumns()
	{
		int index;
		List result;
		
		index = 0;
		result = new ArrayList();

		// Every column starts at width 0. The first six then get 3, 8, 8, 8, 8 and 65, which sum
		// to 100 percent. At least six base columns must exist, or get(5) throws. Any further
		// columns keep width 0.
		for (String str : LogEntry.BASE_COLUMNS)
		{
			result.add
			(
				new EntriesTableColumn
				(
					index++,
					str,
					true,
					0
				)
			);
		}

		((EntriesTableColumn)result.get(0)).width = 3;
		((EntriesTableColumn)result.get(1)).width = 8;
		((EntriesTableColumn)result.get(2)).width = 8;
		((EntriesTableColumn)result.get(3)).width = 8;
		((EntriesTableColumn)result.get(4)).width = 8;
		((EntriesTableColumn)result.get(5)).width = 65;

		return result;
	}
}
