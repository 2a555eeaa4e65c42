/*
 * Checks that joinQuotedList and splitQuotedList round-trip values holding the " , " separator:
 * two or more values are each quoted when joined, while a single value is left bare and still
 * comes back whole.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class QuotedListUtilsTest {

    @Test
    void quotedValuesKeepTheSeparatorThroughJoinAndSplit() {
        List<String> values = List.of("a , b", "c");
        String joined = QuotedListUtils.joinQuotedList(values);
        assertEquals("\"a , b\" , \"c\"", joined);
        assertEquals(values, QuotedListUtils.splitQuotedList(joined));
    }

    @Test
    void singleValueIsLeftUnquoted() {
        assertEquals("x , y", QuotedListUtils.joinQuotedList(List.of("x , y")));
        assertEquals(List.of("x , y"), QuotedListUtils.splitQuotedList("x , y"));
    }
}
