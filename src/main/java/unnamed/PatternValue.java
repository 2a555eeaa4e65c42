/*
 * Wraps a LocaleEntry pattern format as a parser option. At construction it renders the format
 * once into readable text for getPattern: literal text with the percent escape restored,
 * {{-NewLine-}} for line breaks, {{column name}} for fields and {{!!InvalidField!!}} for
 * out-of-range field indexes.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.List;
import java.util.Locale;

public final class PatternValue extends AbstractOption
{
  private LocaleEntry format = null;
  private String text = "";

  private PatternValue(String name, List items, Locale locale)
  {
    this(new LocaleEntry(name, items, false, locale));
  }

  public PatternValue(LocaleEntry format)
  {
    this.format = format;
    StringBuilder builder = new StringBuilder(80);
    LogFormatDefinition definition = new PatternLayoutBuilder().parse(this.format);
    for (Object item : definition.entries)
    {
      if(item instanceof String)
      {
        String astring;
        // Empty strings add nothing, and the two-character text backslash-n marks a line break.
        if("".equals(astring = item.toString()));
        else if("\\n".equals(astring))
          builder.append("{{-NewLine-}}");
        else
          builder.append(item.toString().replaceAll("<logmx_percent_esc>", "%"));
      }
      else if((item instanceof PatternField))
      {
        int index;
        PatternField tag;
        if(((index = (tag = (PatternField)item).getIndex()) < 0)||(index >= LogEntry.BASE_COLUMNS.length))
          builder.append("{{!!InvalidField!!}}");
        else
          builder.append("{{" + LogEntry.BASE_COLUMNS[index] + "}}");
      }
    }
    this.text = builder.toString();
  }

  public final LocaleEntry getFormat()
  {
    return this.format;
  }

  @Override
  public final String getPattern()
  {
    return this.text;
  }

  @Override
  public final String getSample()
  {
    return this.format.getSample();
  }

  @Override
  public final int getParserType()
  {
    // Type 1 is the kind that LevelCellRenderer shows as a simple parser.
    return 1;
  }

  @Override
  public final Object clone()
  {
    // Clones the format, builds a new value from the copy's pattern, items and locale so its
    // display text is recomputed, then copies the name.
    PatternValue value;
    LocaleEntry localeEntry;
    (value = new PatternValue((localeEntry = (LocaleEntry)this.format.clone()).getPattern(), localeEntry.getItems(), localeEntry.getLocale())).setName(getName());
    return value;
  }
}
