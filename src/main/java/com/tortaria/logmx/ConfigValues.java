package com.tortaria.logmx;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String codecs of the configuration file: lists, rectangles, colors, maps, versions and locales.
 */
public final class ConfigValues {

    /** Separator of the list codec; a separator or backslash inside an item is escaped by a backslash. */
    private static final char LIST_SEPARATOR = ';';
    /**
     * Escape of the list codec; in parseList it makes the next character literal, whatever that
     * character is.
     */
    private static final char LIST_ESCAPE = '\\';

    /**
     * One to three digits per component, so values above 999 never match; 256 to 999 are rejected
     * after parsing.
     */
    private static final Pattern COLOR_PATTERN =
            Pattern.compile("^\\[\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*\\]$");

    private ConfigValues() {
    }

    // ----------------------------------------------------------------- lists

    /** @return the items of a list written by formatList (null or empty text: an empty list). */
    public static List<String> parseList(String s) {
        List<String> items = new ArrayList<String>();
        // Empty text gives no item, while ";" gives two empty items.
        if (s == null || s.length() == 0) {
            return items;
        }
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // A lone backslash at the very end has nothing to escape and is kept as an ordinary
            // character.
            if (c == LIST_ESCAPE && i + 1 < s.length()) {
                cur.append(s.charAt(++i));
            } else if (c == LIST_SEPARATOR) {
                items.add(cur.toString());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        // The last item has no separator after it, so it is added after the loop: "a;b" gives a
        // and b.
        items.add(cur.toString());
        return items;
    }

    /** @return the items' strings, joined so that parseList gives them back (nesting allowed). */
    public static String formatList(Collection<?> list) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            String item = String.valueOf(it.next());
            for (int i = 0; i < item.length(); i++) {
                char c = item.charAt(i);
                // The backslash is escaped too, or an item ending in one would turn the following
                // separator into an escaped one; "a;b" is written "a\;b".
                if (c == LIST_SEPARATOR || c == LIST_ESCAPE) {
                    sb.append(LIST_ESCAPE);
                }
                sb.append(c);
            }
            if (it.hasNext()) {
                sb.append(LIST_SEPARATOR);
            }
        }
        return sb.toString();
    }

    /**
     * Splits on <code>separator</code>; in each item <code>escape</code> gives back the separator.
     * Empty items are kept; null text gives an empty list.
     */
    public static List<String> split(String s, String separator, String escape) {
        List<String> items = new ArrayList<String>();
        if (s == null) {
            return items;
        }
        // Quoting makes the separator literal text, not a regex; limit -1 keeps trailing empty
        // items: "a,," gives a, "", "".
        for (String item : s.split(Pattern.quote(separator), -1)) {
            // The escape text turns back into the separator only after splitting, so escaped
            // separators never split an item.
            items.add(item.replace(escape, separator));
        }
        return items;
    }

    /** Joins the items' strings with <code>separator</code>, written as <code>escape</code> inside an item. */
    public static String join(Collection<?> list, String separator, String escape) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
            sb.append(String.valueOf(it.next()).replace(separator, escape));
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------ rectangles

    /**
     * @param s "x,y,width,height" as written by formatRectangle
     * @param lenient true: text that is not a rectangle gives null; false: it throws
     * @return the rectangle, or null for null text
     */
    public static Rectangle parseRectangle(String s, boolean lenient) {
        if (s == null) {
            return null;
        }
        try {
            String[] parts = s.split(",");
            if (parts.length != 4) {
                throw new IllegalArgumentException("Invalid rectangle \"" + s + "\"");
            }
            // Each part is trimmed, so "10, 20, 300, 200" parses too.
            return new Rectangle(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (IllegalArgumentException e) {
            // NumberFormatException extends IllegalArgumentException, so a bad number and a wrong
            // part count both end here.
            if (lenient) {
                return null;
            }
            throw e;
        }
    }

    public static String formatRectangle(Rectangle r) {
        // Written in the order parseRectangle reads: x, y, width, height.
        return r.x + "," + r.y + "," + r.width + "," + r.height;
    }

    // ---------------------------------------------------------------- colors

    /** @return the color of "[r,g,b]" for the named level, or null if the text is not one. */
    public static Color parseColor(String s, String levelName) {
        // The pattern allows spaces inside the brackets, e.g. "[ 255, 0, 10 ]"; text around the
        // brackets must be whitespace only.
        Matcher m = (s == null) ? null : COLOR_PATTERN.matcher(s.trim());
        if (m == null || !m.matches()) {
            return null;
        }
        int r = Integer.parseInt(m.group(1));
        int g = Integer.parseInt(m.group(2));
        int b = Integer.parseInt(m.group(3));
        // Out-of-range values give null like non-matching text, instead of the exception the Color
        // constructor would throw.
        if (r > 255 || g > 255 || b > 255) {
            return null;
        }
        return new Color(r, g, b);
    }

    /** @return "[r,g,b]", or "" for a level without color (which parseColor skips). */
    public static String formatColor(Color c, String levelName) {
        if (c == null) {
            return "";
        }
        return "[" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "]";
    }

    // ------------------------------------------------------------------ maps

    /** @return the map written by formatMap (null or empty text: an empty map). */
    public static Map parseMap(String s) {
        Map map = new HashMap();
        // The outer list holds the entries and each entry is a nested list; entries without
        // exactly two items are skipped.
        for (String entry : parseList(s)) {
            List<String> kv = parseList(entry);
            if (kv.size() == 2) {
                map.put(kv.get(0), kv.get(1));
            }
        }
        return map;
    }

    /** Each entry is a nested two-item list (key, value). */
    public static String formatMap(Map map) {
        List<String> entries = new ArrayList<String>();
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            List<Object> kv = new ArrayList<Object>(2);
            kv.add(e.getKey());
            kv.add(e.getValue());
            // Key "a" and value "b;c" give the entry "a;b\;c", which the outer formatList writes
            // as "a\;b\\\;c".
            entries.add(formatList(kv));
        }
        return formatList(entries);
    }

    // -------------------------------------------------------------- versions

    /**
     * @param version "v1.3.3" (the "v" is optional, up to three numbers)
     * @return a number that orders versions: major * 1000000 + minor * 1000 + patch; 0 if not a version
     */
    public static int parseVersion(String version) {
        if (version == null) {
            return 0;
        }
        String s = version.trim();
        // Only one leading v or V is removed.
        if (s.startsWith("v") || s.startsWith("V")) {
            s = s.substring(1);
        }
        String[] parts = s.split("\\.");
        if (parts.length > 3) {
            return 0;
        }
        int value = 0;
        try {
            for (int i = 0; i < 3; i++) {
                // Missing numbers count as 0: "2.1" gives 2001000, "v1.3.3" gives 1003003.
                value = value * 1000 + (i < parts.length ? Integer.parseInt(parts[i].trim()) : 0);
            }
        } catch (NumberFormatException e) {
            // Empty text, a lone "v" or a non-numeric part all give 0 here.
            return 0;
        }
        return value;
    }

    // --------------------------------------------------------------- locales

    /** @return "language_COUNTRY_variant" (Locale.toString()), or "" for null. */
    public static String encode(Locale locale) {
        // Null gives empty text, which parseLocale reads back as null.
        return locale == null ? "" : locale.toString();
    }

    /** @return the locale written by encode(Locale), or null for null or empty text. */
    public static Locale parseLocale(String s) {
        if (s == null || s.length() == 0) {
            return null;
        }
        // Limit 3 keeps underscores inside the variant; "fr_FR" gives language fr and country FR,
        // "en__POSIX" gives en with variant POSIX.
        String[] parts = s.split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }
}
