/*
 * Checks SearchCriteria rules against five fixed log entries, applied through
 * FilterApplier.applyFilters with the LF5 parser. A rule is built from an AND/OR flag, a column
 * index (0 id, 1 date, 2 thread, 3 emitter, 4 level, 5 message), an operator id and a text, level
 * or date value, plus a case or with-time flag. kept() returns the ids of the entries that
 * survive. The tests cover text operators, whole-text regex, level gravity and names, dates by day
 * or by instant, AND/OR chains, and a FilterRule rebuilt from its saved string.
 */
package com.tortaria.logmx.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortaria.logmx.mgr.parsers.LF5LogFileParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.FilterApplier;
import unnamed.FilterRule;

/** Filter rules as the filter bar builds them (column, operator id, case box) applied by FilterApplier. */
class SearchCriteriaTest {

    /**
     * The rows are chosen around edges. Row 0 is one millisecond before 15 Jan, and row 1 is
     * exactly midnight. Row 2 holds the instant used by the date tests. Threads "main" and "Main"
     * differ only in case, row 3's message spans two lines, and row 4's "axb" would match "a.b"
     * read as a regex.
     */
    private static final String[][] ROWS = {
        // date,                        thread,   emitter,     level,   message
        {"14 Jan 2024 23:59:59,999", "main",   "app.Disk",  "DEBUG", "Disk full"},
        {"15 Jan 2024 00:00:00,000", "Main",   "app.Net",   "INFO",  "error: net down"},
        {"15 Jan 2024 18:30:00,250", "worker", "app.Disk",  "WARN",  "lost disk a.b, c/d;e"},
        {"16 Jan 2024 08:00:00,000", "main",   "app.Other", "ERROR", "an ERROR\nat line 2"},
        {"15 Feb 2025 12:00:00,000", "pool-1", "app.Net",   "ERROR", "axb"},
    };

    /**
     * LogLevels is static, so registering once serves every test. Each call gives all the listed
     * names one numeric level.
     */
    @BeforeAll
    static void levels() {
        // The default slider groups, registered the way AppConfig.loadConfiguration does.
        LogLevels.registerLevels("DEBUG,FINEST", 1);
        LogLevels.registerLevels("INFO", 3);
        LogLevels.registerLevels("WARN,WARNING", 4);
        LogLevels.registerLevels("ERROR,SEVERE,STACK,FATAL", 5);
    }

    /**
     * A new list is built for each call because applyFilters removes entries from the list it is
     * given. The ids stay equal to the row indexes.
     */
    private static List<LogEntry> entries() {
        List<LogEntry> l = new ArrayList<>();
        for (int i = 0; i < ROWS.length; i++) {
            LogEntry e = new LogEntry();
            e.setId(i);
            e.setPosition(i);
            e.setDate(ROWS[i][0]);
            e.setThread(ROWS[i][1]);
            e.setEmitter(ROWS[i][2]);
            e.setLevel(ROWS[i][3]);
            e.setLogLevel(LogLevels.getLevel(ROWS[i][3]));
            e.setMessage(ROWS[i][4]);
            l.add(e);
        }
        return l;
    }

    /** Ids of the entries kept by the rules (first rule's AND/OR flag unused, later ones: true = AND). */
    private static List<Integer> kept(SearchCriteria... rules) {
        List<LogEntry> l = entries();
        FilterApplier.applyFilters(l, Arrays.asList(rules), true, new LF5LogFileParser());
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            // Surviving entries get positions 0..n-1 again while keeping their original ids.
            assertEquals(i, l.get(i).getPosition(), "kept entries are renumbered");
            ids.add(l.get(i).getId());
        }
        return ids;
    }

    private static SearchCriteria text(int column, int op, String value, boolean caseSensitive) throws Exception {
        return new SearchCriteria(true, column, (byte) op, value, caseSensitive);
    }

    private static SearchCriteria date(int op, String when, boolean withTime) throws Exception {
        // The English locale lets "Jan" parse whatever the default locale is.
        Date d = new SimpleDateFormat("dd MMM yyyy HH:mm:ss,SSS", Locale.ENGLISH).parse(when);
        return new SearchCriteria(true, 1, (byte) op, d, withTime);
    }

    @Test
    void textRulesContainStartEqualWithCaseBox() throws Exception {
        // Operator 5 is "contains". Ignoring case, "disk" is found in rows 0 and 2; with case,
        // only "lost disk" in row 2.
        assertEquals(List.of(0, 2), kept(text(5, 5, "disk", false)));
        assertEquals(List.of(2), kept(text(5, 5, "disk", true)));
        // Read as a regex, "a.b" would also keep row 4's "axb".
        assertEquals(List.of(2), kept(text(5, 5, "a.b", false)), "value is literal, not a regex");
        assertEquals(List.of(1), kept(text(5, 4, "ERR", false)));
        // Operator 2 is "equals" and operator 3 is "not equals". Ignoring case, "MAIN" keeps rows
        // 0, 1 and 3; with case, "Main" keeps only row 1.
        assertEquals(List.of(0, 1, 3), kept(text(2, 2, "MAIN", false)));
        assertEquals(List.of(1), kept(text(2, 2, "Main", true)));
        assertEquals(List.of(2, 4), kept(text(2, 3, "MAIN", false)));
        assertEquals(List.of(0, 2, 3, 4), kept(text(2, 3, "Main", true)));
        assertEquals(List.of(1, 4), kept(text(3, 2, "app.Net", true)));
        // Column 0 compared to "3" keeps the entry whose id is 3.
        assertEquals(List.of(3), kept(text(0, 2, "3", true)));
        // matches tests a single text directly. A backslash-E or an open parenthesis in the value
        // is still taken literally.
        assertTrue(text(5, 4, "C:\\Err", false).matches("c:\\errors\\a.log"), "a backslash-E is literal too");
        assertTrue(text(5, 5, "\\Export(", true).matches("to C:\\Export(1)"));
    }

    @Test
    void patternRulesMatchTheWholeTextAcrossLines() throws Exception {
        // Operator 6 needs the whole message to match, so "error" alone fails on "error: net
        // down".
        assertEquals(List.of(), kept(text(5, 6, "error", false)), "a partial match is no match");
        assertEquals(List.of(1), kept(text(5, 6, "error.*", false)));
        assertEquals(List.of(1, 3), kept(text(5, 6, ".*error.*", false)));
        // The ".*" here runs across the line break in row 3's message.
        assertEquals(List.of(3), kept(text(5, 6, ".*ERROR.*line 2", true)));
        // Operator 7 keeps what operator 6 drops. Ignoring case, rows 1 and 3 match, so 0, 2 and 4
        // stay; with case, only row 3 matches "ERROR".
        assertEquals(List.of(0, 2, 4), kept(text(5, 7, ".*error.*", false)));
        assertEquals(List.of(0, 1, 2, 4), kept(text(5, 7, ".*ERROR.*", true)));
        assertThrows(Exception.class, () -> text(5, 42, "x", false));
    }

    @Test
    void levelRulesCompareGravityOrLevelName() throws Exception {
        // On the level column, operator 0 keeps gravity at least WARN's (4): rows 2, 3, 4.
        // Operator 1 keeps at most INFO's (3): DEBUG 1 and INFO 3. Operators 2 and 3 compare the
        // level name. An unknown level name is rejected when the rule is built.
        assertEquals(List.of(2, 3, 4), kept(text(4, 0, "WARN", false)));
        assertEquals(List.of(0, 1), kept(text(4, 1, "INFO", false)));
        assertEquals(List.of(3, 4), kept(text(4, 2, "error", false)));
        assertEquals(List.of(0, 1, 2), kept(text(4, 3, "ERROR", true)));
        assertThrows(Exception.class, () -> text(4, 0, "NO_SUCH_LEVEL", false));
    }

    @Test
    void dateRulesCompareDaysOrExactInstants() throws Exception {
        // Without time, only the day counts. Noon on 15 Jan equals rows 1 and 2, while row 0 falls
        // on 14 Jan. Operator 8 (on or after) keeps 1–4, and operator 9 (on or before) keeps 0–2.
        String noon = "15 Jan 2024 12:00:00,000";
        // date only: the time of day is ignored
        assertEquals(List.of(1, 2), kept(date(2, noon, false)));
        assertEquals(List.of(0, 3, 4), kept(date(3, noon, false)));
        assertEquals(List.of(1, 2, 3, 4), kept(date(8, noon, false)));
        assertEquals(List.of(0, 1, 2), kept(date(9, noon, false)));
        // date and time: exact milliseconds, bounds inclusive
        String at = "15 Jan 2024 18:30:00,250";
        // With time, the comparison is to the millisecond and the bounds are inclusive:
        // 18:30:00,250 equals only row 2 and is kept by both 8 and 9.
        assertEquals(List.of(2), kept(date(2, at, true)));
        assertEquals(List.of(0, 1, 3, 4), kept(date(3, at, true)));
        assertEquals(List.of(2, 3, 4), kept(date(8, at, true)));
        assertEquals(List.of(0, 1, 2), kept(date(9, at, true)));
        // Operator 5 is refused for a date rule when the rule is built.
        assertThrows(Exception.class, () -> date(5, at, true));
    }

    @Test
    void andOrChainsCombineRules() throws Exception {
        // A first argument of false joins the rule by OR to what comes before, and rules combine
        // left to right. (≥WARN {2,3,4} OR main {0,1,3}) AND emitter contains Disk {0,2} gives
        // [0,2]. Grouping as A OR (B AND C) would have given [0,2,3,4].
        SearchCriteria atLeastWarn = text(4, 0, "WARN", false);
        SearchCriteria orMain = new SearchCriteria(false, 2, (byte) 2, "main", false);
        SearchCriteria andDisk = text(3, 5, "Disk", true);
        assertEquals(List.of(3), kept(atLeastWarn, text(2, 2, "main", false)));
        assertEquals(List.of(0, 1, 2, 3, 4), kept(atLeastWarn, orMain));
        assertEquals(List.of(0, 2), kept(atLeastWarn, orMain, andDisk));
        SearchCriteria orWorker = new SearchCriteria(false, 2, (byte) 2, "worker", false);
        SearchCriteria orDisk = new SearchCriteria(false, 3, (byte) 5, "Disk", true);
        // Level equals ERROR {3,4}, OR thread worker {2}, OR emitter Disk {0,2}, gives {0,2,3,4}.
        assertEquals(List.of(0, 2, 3, 4), kept(text(4, 2, "ERROR", false), orWorker, orDisk));
    }

    @Test
    void savedFilterStringGivesBackTheSameRules() throws Exception {
        // The mix is a value holding ",", "/" and ";", an OR rule, and dates with and without
        // time. This makes the saved string exercise every separator and both date modes.
        List<SearchCriteria> rules = List.of(
            text(5, 5, "B, c/d;E", false),
            new SearchCriteria(false, 4, (byte) 0, "WARN", false),
            date(8, "15 Jan 2024 18:30:00,250", true),
            date(3, "15 Jan 2024 00:00:00,000", false));
        FilterRule saved = new FilterRule(rules);
        // parse of toString must rebuild an equal FilterRule. Each rebuilt item must keep the same
        // date and the same filtering result.
        FilterRule back = FilterRule.parse(saved.toString());
        assertEquals(saved.toString(), back.toString());
        assertEquals(saved, back);
        // Ignoring case, "B, c/d;E" is contained only in row 2's message.
        assertEquals(List.of(2), kept((SearchCriteria) back.getItems().get(0)));
        for (int i = 0; i < rules.size(); i++) {
            SearchCriteria a = rules.get(i), b = (SearchCriteria) back.getItems().get(i);
            assertEquals(a.dateValue, b.dateValue);
            assertEquals(kept(a), kept(b));
        }
    }
}
