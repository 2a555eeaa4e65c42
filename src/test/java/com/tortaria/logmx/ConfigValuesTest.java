/*
 * Tests the static ConfigValues codecs that turn values into preference strings and back. The
 * first test covers escaping: lists nested inside lists, join and split with a caller-given
 * separator and escape text, and maps whose keys and values hold separators. The second covers
 * rectangles, colors, version strings and locales, including what each parser returns or throws on
 * malformed or null input.
 */
package com.tortaria.logmx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** String codecs of the preferences file. */
class ConfigValuesTest {

    @Test
    void listsAndMapsKeepSeparatorsAndNesting() {
        // The elements hold a ";", backslashes, an empty string and a trailing backslash. The
        // formatted text of this list then becomes one element of the outer list, so escaping must
        // survive two levels.
        List<String> inner = List.of("C:\\logs\\a;b.log", "", "x\\");
        String innerText = ConfigValues.formatList(inner);
        List<String> outer = List.of("first", innerText, "last;");
        String text = ConfigValues.formatList(outer);
        assertEquals(outer, ConfigValues.parseList(text));
        assertEquals(inner, ConfigValues.parseList(ConfigValues.parseList(text).get(1)));
        // An empty list round-trips to an empty list, and parseList(null) also gives an empty list
        // rather than null.
        assertEquals(List.of(), ConfigValues.parseList(ConfigValues.formatList(List.of())));
        assertEquals(List.of(), ConfigValues.parseList(null));

        // separator + escape text, as filters nest "," inside "/" inside the ";" list
        List<String> values = List.of("a,b", "", "c//@@d");
        // Three values must join into exactly three comma-separated fields, so the comma in "a,b"
        // has to be escaped. The third value contains pieces of the escape text and must still
        // split back intact.
        String joined = ConfigValues.join(values, ",", "//@@//@@//");
        assertEquals(3, joined.split(",", -1).length);
        assertEquals(values, ConfigValues.split(joined, ",", "//@@//@@//"));
        // Two separators in a row keep an empty field between them.
        assertEquals(List.of("x", "", "y"), ConfigValues.split("x,,y", ",", "##"));

        Map<String, String> urls = new HashMap<>();
        // The key holds ";" and the value holds ";" and a backslash. The empty value must stay an
        // empty string.
        urls.put("sftp;manager", "sftp://u@h:22/var/log;x\\y");
        urls.put("local", "");
        assertEquals(urls, ConfigValues.parseMap(ConfigValues.formatMap(urls)));
        assertEquals(Map.of(), ConfigValues.parseMap(""));
    }

    @Test
    void rectanglesColorsVersionsAndLocales() {
        Rectangle leftScreen = new Rectangle(-1280, 10, 800, 600);
        assertEquals(leftScreen, ConfigValues.parseRectangle(ConfigValues.formatRectangle(leftScreen), false));
        // Spaces around the numbers are tolerated.
        assertEquals(new Rectangle(1, 2, 3, 4), ConfigValues.parseRectangle(" 1, 2 ,3,4", false));
        assertNull(ConfigValues.parseRectangle(null, false));
        // With true, unreadable text or only three numbers give null. With false, a non-numeric
        // field throws IllegalArgumentException, as the next lines show.
        assertNull(ConfigValues.parseRectangle("no_rect", true));
        assertNull(ConfigValues.parseRectangle("1,2,3", true));
        assertThrows(IllegalArgumentException.class, () -> ConfigValues.parseRectangle("1,2,3,x", false));

        Color c = new Color(179, 46, 7);
        // The format is "[r,g,b]", and the level name passed in does not appear in the output.
        assertEquals("[179,46,7]", ConfigValues.formatColor(c, "STACK"));
        assertEquals(c, ConfigValues.parseColor(ConfigValues.formatColor(c, "STACK"), "STACK"));
        assertEquals(c, ConfigValues.parseColor(" [ 179 , 46 , 7 ] ", "STACK"));
        assertNull(ConfigValues.parseColor(ConfigValues.formatColor(null, "X"), "X"));
        // A component above 255 gives null, and so does text without the brackets.
        assertNull(ConfigValues.parseColor("[256,0,0]", "X"));
        assertNull(ConfigValues.parseColor("255,0,0", "X"));

        // Components compare as numbers, so 10 beats 3 where plain string order would not. The
        // leading "v" is optional, a missing component counts as 0, and a trailing newline is
        // ignored. Text with no version, or null, gives 0.
        assertTrue(ConfigValues.parseVersion("v1.10.0") > ConfigValues.parseVersion("v1.3.3"));
        assertTrue(ConfigValues.parseVersion("v2.0") > ConfigValues.parseVersion("v1.99.99"));
        assertTrue(ConfigValues.parseVersion("v1.3.4\n") > ConfigValues.parseVersion("v1.3.3"));
        assertEquals(ConfigValues.parseVersion("v1.3.0"), ConfigValues.parseVersion("1.3"));
        assertEquals(0, ConfigValues.parseVersion("<html>not found</html>"));
        assertEquals(0, ConfigValues.parseVersion(null));

        // The cases cover language plus country, language only, a variant, and country only.
        for (Locale l : new Locale[] {Locale.FRANCE, Locale.ENGLISH, new Locale("es", "ES", "Traditional_WIN"),
                new Locale("", "US")}) {
            assertEquals(l, ConfigValues.parseLocale(ConfigValues.encode(l)));
        }
        assertNull(ConfigValues.parseLocale(ConfigValues.encode((Locale) null)));
    }
}
