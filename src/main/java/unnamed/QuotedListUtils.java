package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class QuotedListUtils
{
	/**
	 * Splits a string of quoted text into a list
	 * of all the quoted values.
	 * 
	 * Quotes can be used to escape separator
	 * (" , ") text.
	 * 
	 * @param quotedList
	 * @return list of splitted items
	 */
	public static final List<String> splitQuotedList(String quotedList)
	{
		List<String> list = new ArrayList<String>();

		// The NO-quoted case is easy
		if (!quotedList.startsWith("\"") || !quotedList.endsWith("\"") || !quotedList.contains("\" , \""))
		{
			list.add(quotedList);
		}
		else
		// The quoted case is more complex
		{
			// Strip first and last quotes
			quotedList = quotedList.substring(1, quotedList.length() - 1);

			// String.split drops trailing empty strings, so empty values at the end are lost.
			for (String value : quotedList.split("\" , \""))
			{
				list.add(value);
			}
		}

		return list;
	}

	/**
	 * Joins a list of values into a (possibly) quoted
	 * string.
	 * 
	 * If more than one value, quotes will be used to surround
	 * each value and escape the separator (" , ")
	 * 
	 * @param list
	 * @return joined string
	 */
	public static final String joinQuotedList(List<String> list)
	{
		boolean quotes = false;

		if (list.size() > 1)
		{
			quotes = true;
		}

		StringBuilder excluded = new StringBuilder();
		for (String val : list)
		{
			if (quotes)
			{
				val = "\"" + val + "\"";
			}
			if (excluded.length() != 0)
			{
				excluded.append(" , ");
			}
			excluded.append(val);
		}

		return excluded.toString();
	}
}
