/*
 * Plain mutable record of a log format: name, pattern, description, labels, field definitions,
 * entries, flags and locale, all as public fields with no behavior.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LogFormatDefinition {
	public String[] labels = null;
	public PatternField[][] fieldDefinitions = null;

	public String name = null;
	public String pattern = null;
	public String description = null;
	/**
	 * Starts with two rows whose arrays are still null.
	 */
	public PatternField[][] extraFieldDefinitions = new PatternField[2][];
	public List entries = new ArrayList();

	public boolean enabled = false;
	public boolean visible = false;
	public Locale locale = null;
}
