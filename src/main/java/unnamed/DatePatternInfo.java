package unnamed;

import java.util.regex.Pattern;

/**
 * Reads a SimpleDateFormat pattern: gives the regex matching the dates written with it, and tells
 * whether it carries a full date (year, month and day) or only part of one, such as a time.
 */
final class DatePatternInfo
{
	private String regex = null;
	private boolean enabled = false;

	DatePatternInfo(String datePattern)
	{
		StringBuilder sb = new StringBuilder();
		boolean hasYear = false, hasMonth = false, hasDay = false, hasDayInYear = false;
		int i = 0;
		int n = datePattern.length();

		while (i < n)
		{
			char c = datePattern.charAt(i);
			if (c == '\'')
			{
				// '' is a single quote; otherwise the text up to the closing quote is literal,
				// where '' again stands for a single quote
				StringBuilder text = new StringBuilder();
				if (i + 1 < n && datePattern.charAt(i + 1) == '\'')
				{
					text.append('\'');
					i += 2;
				}
				else
				{
					i++;
					while (i < n)
					{
						if (datePattern.charAt(i) == '\'')
						{
							if (i + 1 < n && datePattern.charAt(i + 1) == '\'')
							{
								text.append('\'');
								i += 2;
								continue;
							}
							i++;
							break;
						}
						text.append(datePattern.charAt(i++));
					}
				}
				// Quoted so the literal text never acts as regex. An unclosed quote takes the rest
				// of the pattern as literal.
				sb.append(Pattern.quote(text.toString()));
				continue;
			}
			// Each non-letter is quoted on its own, so '.' or '(' match themselves.
			if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z'))
			{
				sb.append(Pattern.quote(String.valueOf(c)));
				i++;
				continue;
			}

			int count = 1;
			// A run of one letter is one token, e.g. "yyyy" has count 4.
			while (i + count < n && datePattern.charAt(i + count) == c)
				count++;
			i += count;

			switch (c)
			{
			case 'y':
			case 'Y':
				hasYear = true;
				// Exactly two letters match exactly two digits; y, yyy or yyyy match any digit
				// run.
				sb.append(count == 2 ? "\\d{2}" : "\\d{1,}");
				break;
			case 'M':
			case 'L':
				hasMonth = true;
				// MMM and longer are month names, matched lazily as non-digits; M and MM match 1-2
				// digits.
				sb.append(count >= 3 ? "\\D+?" : "\\d{1,2}");
				break;
			case 'd':
				hasDay = true;
				sb.append("\\d{1,2}");
				break;
			case 'D':
				hasDayInYear = true;
				sb.append("\\d{1,3}");
				break;
			case 'E':
			case 'a':
			case 'G':
				// Names may hold spaces or dots ("ap. J.-C."): shortest run of non-digits
				sb.append("\\D+?");
				break;
			case 'H':
			case 'k':
			case 'K':
			case 'h':
			case 'm':
			case 's':
			case 'w':
			case 'W':
			case 'F':
			case 'u':
				sb.append("\\d{1,2}");
				break;
			case 'S':
				sb.append("\\d+");
				break;
			case 'z':
				// zzzz and longer are long zone names; shorter counts match abbreviations or
				// offsets.
				sb.append(count >= 4 ? "\\D+?" : "[\\w+\\-:]+");
				break;
			case 'Z':
				sb.append("[+\\-]\\d{4}");
				break;
			case 'X':
				sb.append("(?:Z|[+\\-]\\d{2}(?::?\\d{2})?)");
				break;
			default:
				// Not a pattern letter: matched as written
				for (int k = 0; k < count; k++)
					sb.append(c);
				break;
			}
		}

		this.regex = sb.toString();
		// A full date needs a year plus either day-in-year or both month and day. "yyyy-MM" and
		// "HH:mm" give false.
		this.enabled = hasYear && (hasDayInYear || (hasMonth && hasDay));
	}

	/**
	 * @return the regex matching a date written with the pattern
	 */
	final String toRegex()
	{
		return this.regex;
	}

	/**
	 * @return true when the pattern gives a full date, not only a time or part of a date
	 */
	final boolean isEnabled()
	{
		return this.enabled;
	}
}
