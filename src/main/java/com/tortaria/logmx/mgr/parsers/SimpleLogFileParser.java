/*
 * Reuses the Log4j pattern parsing unchanged from a locale entry; only its reported name and file
 * type differ.
 */
package com.tortaria.logmx.mgr.parsers;

import unnamed.LocaleEntry;

public class SimpleLogFileParser extends Log4jPatternLogFileParser {

    public SimpleLogFileParser(LocaleEntry localeEntry) {
        super(localeEntry);
    }

    public String getParserName() {
        return "Simple Parser";
    }

    public String getSupportedFileType() {
        return "Files using described format";
    }

}
