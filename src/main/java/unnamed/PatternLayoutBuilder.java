/*
 * Turns a %-conversion layout string into a LogFormatDefinition. Each line of the pattern, split
 * at %n, is split again at %, and each conversion becomes a PatternField with a kind code and a
 * filter plus a capturing regex group; literal text is quoted into the regex. The field and each
 * trailing literal are also added in order to definition.entries. A %d option is resolved to a
 * date pattern. When the message is followed by more content, a separate regex and two field
 * arrays split the line at the message. The index counter runs across all lines, so the nth
 * conversion takes the nth item of the entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternLayoutBuilder
{
    /**
     * Group 1 is the whole width spec, group 2 the minimum, group 3 the maximum, group 4 the
     * conversion letter, group 5 a braced option and group 6 the trailing literal. "%-5p [" gives
     * "-5", "5", "", "p", null and " [". The option group is greedy and reaches to the last
     * closing brace in the part.
     */
    private static final Pattern conversionPattern = Pattern
        .compile("^%(-?([0-9]*)\\.?([0-9]*))([cCdFlLmMnprtxX])(\\{.*\\})?(.*)$");
    /**
     * Maps the named date formats to SimpleDateFormat patterns. A name that is not listed is kept
     * and used as the pattern itself.
     */
    private static final Map DATE_FORMATS = new HashMap(4);
    static
    {
        DATE_FORMATS.put("ISO8601", "yyyy-MM-dd HH:mm:ss,SSS");
        DATE_FORMATS.put("ABSOLUTE", "HH:mm:ss,SSS");
        DATE_FORMATS.put("DATE", "dd MMM yyyy HH:mm:ss,SSS");
    }

    /**
     * Counts conversions across every line of one parse call and is reset to 0 there; it selects
     * the next converter item.
     */
    private int index = 0;
    private List converters = null;

    public PatternLayoutBuilder()
    {
    }

    public final LogFormatDefinition parse(LocaleEntry entry)
    {
        LogFormatDefinition definition = new LogFormatDefinition();
        this.converters = entry.getItems();
        // Hiding "%%" keeps split("%") from treating an escaped percent as a conversion. Only
        // labels get the percent back; text added to entries keeps the placeholder.
        String escaped = entry.getPattern().replaceAll("%%", "<logmx_percent_esc>");
        String text;
        // A literal backslash-t becomes a tab before the split. "%d %m%n" gives the single line
        // "%d %m", because split drops trailing empty strings.
        String[] lines = (text = escaped.replaceAll("\\\\t", "\t")).split("%n");
        // split returns an empty array when nothing but separators is left, as with "%n" alone;
        // the whole text is then kept as one line.
        if (lines.length == 0)
        {
            lines = new String[] { text };
        }

        definition.labels = new String[lines.length];
        definition.fieldDefinitions = new PatternField[lines.length][];
        definition.locale = entry.getLocale();
        this.index = 0;

        String[] parts;
        for (int lineIndex = 0; lineIndex < lines.length; ++lineIndex)
        {
            text = lines[lineIndex];
            // Part 0 is the literal before the first %, so "[%d] %p" gives "[", "d] " and "p". The
            // array gets one slot per percent sign; slots not used by conversions are trimmed
            // below.
            if ((parts = text.split("%")).length == 0)
            {
                parts = new String[] { text };
            }

            definition.fieldDefinitions[lineIndex] = new PatternField[parts.length - 1];
            String regex = "";
            int fieldCount = 0;
            int extraCount = 0;
            boolean afterMessage = false;

            for (int partIndex = 0; partIndex < parts.length; ++partIndex)
            {
                text = parts[partIndex];
                // Part 0 gets no leading %, so it can never match the conversion pattern and is
                // always treated as a literal.
                text = (partIndex == 0 ? "" : "%") + text;
                Matcher matcher;
                if ((matcher = conversionPattern.matcher(text)).matches())
                {
                    String conversion = matcher.group(4);
                    String option = matcher.group(5);
                    // the conversion specifier alone, without the literal text following it
                    String token = "%" + matcher.group(1) + conversion + (option == null ? "" : option);
                    if (option != null)
                    {
                        // Strips the surrounding braces, so "{ISO8601}" becomes "ISO8601".
                        option = option.substring(1, option.length() - 1);
                    }
                    PatternField field;
                    if (!conversion.equals("c") && !conversion.equals("C"))
                    {
                        if (conversion.equals("p"))
                        {
                            (field = new PatternField(token, 4))
                                .setFilter(new LevelFilterModifier(this));
                        }
                        else if (conversion.equals("d"))
                        {
                            (field = new PatternField(token, 1))
                                .setFilter(new DateFieldParser(this));
                            // A %d option is stored in definition.name, which from here on holds
                            // the date pattern for every later line as well.
                            definition.name = option;
                        }
                        else if (conversion.equals("m"))
                        {
                            (field = new PatternField(token, 5))
                                .setFilter(new RawFieldHandler(this));
                        }
                        else if (conversion.equals("t"))
                        {
                            (field = new PatternField(token, 2))
                                .setFilter(new ThreadFieldFiller(this));
                        }
                        else
                        {
                            String tagName;
                            if (conversion.equals("n"))
                            {
                                tagName = "CR";
                            }
                            else if (conversion.equals("F"))
                            {
                                tagName = "File";
                            }
                            else if (conversion.equals("l"))
                            {
                                tagName = "FullLocation";
                            }
                            else if (conversion.equals("L"))
                            {
                                tagName = "Line";
                            }
                            else if (conversion.equals("M"))
                            {
                                tagName = "Method";
                            }
                            else if (conversion.equals("r"))
                            {
                                tagName = "PattCreatTime";
                            }
                            else if (conversion.equals("x"))
                            {
                                tagName = "NDC";
                            }
                            else if (conversion.equals("X"))
                            {
                                tagName = "MDC";
                            }
                            else
                            {
                                tagName = "<UnknownTag>";
                            }

                            (field = new PatternField(token, tagName))
                                .setFilter(new NullTextHandler(this));
                        }
                    }
                    else
                    {
                        (field = new PatternField(token, 3))
                            .setFilter(new EmitterSetter(this));
                        definition.visible = true;
                    }

                    // When the entry has fewer items than there are conversions, the extra fields
                    // keep whatever options they already had.
                    if (this.index <= this.converters.size() - 1)
                    {
                        field.setOptions((FormatField) this.converters
                            .get(this.index));
                    }

                    ++this.index;
                    String quantifier;
                    String charClass;
                    // Kind 1 is given only to %d. The date field has no width quantifier, and its
                    // regex comes from DatePatternInfo.
                    if (field.getIndex() == 1)
                    {
                        quantifier = "";
                        // With no option, an enabled entry falls back to the ISO8601 pattern;
                        // otherwise the name stays null and the lazy ".*?" is used below.
                        if (definition.name == null || "".equals(definition.name))
                        {
                            if (entry.isEnabled())
                            {
                                definition.name = "yyyy-MM-dd HH:mm:ss,SSS";
                            }
                            else
                            {
                                definition.name = null;
                            }
                        }
                        else
                        {
                            String knownFormat;
                            // "ABSOLUTE" becomes "HH:mm:ss,SSS". Any other string, such as a
                            // custom pattern, is kept unchanged.
                            if ((knownFormat = (String) DATE_FORMATS.get(definition.name)) != null)
                            {
                                definition.name = knownFormat;
                            }
                        }

                        if (definition.name != null)
                        {
                            // The date field's first option flag is set exactly when the pattern
                            // contains a space.
                            field.getOptions().firstFlag = definition.name.indexOf(
                                " ") != -1;
                            DatePatternInfo dateInfo;
                            charClass = (dateInfo = new DatePatternInfo(definition.name)).toRegex();
                            definition.enabled = dateInfo.isEnabled();
                        }
                        else
                        {
                            field.getOptions().firstFlag = true;
                            charClass = ".*?";
                            definition.enabled = false;
                        }
                    }
                    else
                    {
                        // "%p" gives "*", "%.30c" gives "{0,30}", "%5p" gives "{5,}" and "%5.10p"
                        // gives "{5,10}".
                        String minWidth;
                        if ((minWidth = matcher.group(2)).equals(""))
                        {
                            String maxWidth;
                            if ((maxWidth = matcher.group(3)).equals(""))
                            {
                                quantifier = "*";
                            }
                            else
                            {
                                quantifier = "{0," + maxWidth + "}";
                            }
                        }
                        else
                        {
                            quantifier = "{" + minWidth + "," + matcher.group(3) + "}";
                        }

                        // The second option flag makes the quantifier reluctant, so "*" becomes
                        // "*?".
                        if (field.getOptions().secondFlag)
                        {
                            quantifier = quantifier + "?";
                        }

                        // The first option flag lets the field match spaces. Without it, "%-5p"
                        // yields "([^ ]*)", which stops at the first space.
                        if (field.getOptions().firstFlag)
                        {
                            charClass = ".";
                        }
                        else
                        {
                            charClass = "[^ ]";
                        }
                    }

                    String trailing = matcher.group(6);
                    // fieldCount now counts this field, so it is the number of fields placed so
                    // far on this line, the current one included.
                    definition.fieldDefinitions[lineIndex][fieldCount++] = field;
                    definition.entries.add(field);
                    definition.entries.add(trailing);
                    // Fields after the message also build the continuation regex (description). They land in
                    // extraFieldDefinitions[1] from slot 1 on, because slot 0 holds the message.
                    if (afterMessage)
                    {
                        LogFormatDefinition target = definition;
                        StringBuilder builder;
                        (builder = new StringBuilder())
                            .append(definition.description)
                            .append("(")
                            .append(charClass)
                            .append(quantifier)
                            .append(")")
                            .append(quote(trailing));
                        target.description = builder.toString();
                        definition.extraFieldDefinitions[1][++extraCount] = field;
                    }

                    // a message followed by further fields gets a separate regex for the remaining columns
                    if (field.getIndex() == 5)
                    {
                        // The split happens when the message is not the last field of its line or
                        // is followed by literal text. pattern ends at the message group without
                        // its trailing text. For "%d %p %m %t", extraFieldDefinitions[0] holds d,
                        // p and m, and extraFieldDefinitions[1] has room for two: m, then t.
                        if (fieldCount < definition.fieldDefinitions[lineIndex].length
                            || !trailing.equals(""))
                        {
                            afterMessage = true;
                            definition.pattern = regex + "(" + charClass + quantifier + ")";
                            definition.description = "(" + charClass + quantifier + ")"
                                + quote(trailing);
                            definition.extraFieldDefinitions[0] = new PatternField[fieldCount];

                            for (int copyIndex = 0; copyIndex < definition.extraFieldDefinitions[0].length; ++copyIndex)
                            {
                                definition.extraFieldDefinitions[0][copyIndex] = definition.fieldDefinitions[lineIndex][copyIndex];
                            }

                            definition.extraFieldDefinitions[1] = new PatternField[definition.fieldDefinitions[lineIndex].length
                                - fieldCount + 1];
                            definition.extraFieldDefinitions[1][0] = field;
                        }
                    }

                    // The full-line regex gets every field, including those after the message, so
                    // labels describe the whole line while pattern stops at the message.
                    StringBuilder regexBuilder;
                    (regexBuilder = new StringBuilder())
                        .append(regex)
                        .append("(")
                        .append(charClass)
                        .append(quantifier)
                        .append(")")
                        .append(quote(trailing));
                    regex = regexBuilder.toString();
                }
                else
                {
                    // Reached for part 0 and for any part whose letter is not a known conversion,
                    // such as "%z x", which keeps its re-added percent sign.
                    regex = regex + quote(text);
                    definition.entries.add(text);
                }
            }

            // drop the unused slots left by parts that were not conversions
            for (int firstNull = 0; firstNull < definition.fieldDefinitions[lineIndex].length; ++firstNull)
            {
                if (definition.fieldDefinitions[lineIndex][firstNull] == null)
                {
                    // For "%d %z %m" there are three slots but only d and m fill them, so the
                    // first null at slot 2 cuts the array to length 2.
                    PatternField[] trimmed = new PatternField[firstNull];

                    for (int copyIndex = 0; copyIndex < trimmed.length; ++copyIndex)
                    {
                        trimmed[copyIndex] = definition.fieldDefinitions[lineIndex][copyIndex];
                    }

                    definition.fieldDefinitions[lineIndex] = trimmed;
                    break;
                }
            }

            // Holds the line's full regex, with escaped percents turned back into "%" even inside
            // quoted literals.
            definition.labels[lineIndex] = regex.replaceAll("<logmx_percent_esc>", "%");
            // The two-character text backslash-n goes into entries between lines, never after the
            // last one.
            if (lineIndex < lines.length - 1)
            {
                definition.entries.add("\\n");
            }
        }

        return definition;
    }

    /**
     * Text that is empty or only whitespace is returned as it is. Anything else is wrapped in
     * \Q…\E, so "[" becomes "\Q[\E" and its regex metacharacters match literally.
     */
    private final static String quote(String text)
    {
        return text.trim().equals("") ? text : "\\Q" + text + "\\E";
    }
}
