package unnamed;

import java.util.Locale;

/**
 * Entry of the locale combos: a locale, its display text, and whether it is the default locale
 * (shown highlighted).
 */
public final class LocaleItem
{
	/**
	 * Fields are public and mutable, so any holder can change the entry after construction.
	 */
	public Locale locale = null;
	public String text = null;
	public boolean highlighted = false;

	public LocaleItem(Locale locale, String text, boolean highlighted)
	{
		this.locale = locale;
		this.text = text;
		this.highlighted = highlighted;
	}
}
