/*
 * Holds an encoding mode, a charset name and a detection scope, and converts them to and from one
 * "mode//charset//scope" line. toString writes the three parts with "//" between them, and parse
 * reads such a line back, filling in defaults for names it does not recognise.
 */
package com.tortaria.logmx.business;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encoding configuration.
 */
public final class EncodingConfig {
	public EncodingDefaults encoding = null;
	public String charsetName = null;
	public DetectionScope bomMode = null;

	/**
	 * The groups are greedy, so "A//B//C//D" splits into "A//B", "C" and "D".
	 */
	private static final Pattern PATTERN = Pattern.compile("^(.*)//(.*)//(.*)$");

    @Override
    public final String toString() {
        return this.encoding + "//" + charsetName + "//" + this.bomMode;
    }

    /**
     * Parse encoding.
     * @param line line
     * @return encoding
     */
    public static final EncodingConfig parse(final String line) {
    	final Matcher m = PATTERN.matcher(line);
		if(!m.matches()) {
			// Invalid
			return null;
		}

		// Create
		final EncodingConfig config = new EncodingConfig();
		
		// Encoding mode
		try {
			config.encoding = EncodingDefaults.valueOf(m.group(1));
		}
		catch(IllegalArgumentException iae) {
			// Any unknown mode name falls back to DEFAULT_ENCODING, so parse still returns a
			// config.
			config.encoding = EncodingDefaults.DEFAULT_ENCODING;
		}

		// Charset name
		config.charsetName = m.group(2);
		
		// BOM mode
		try {
			config.bomMode = DetectionScope.valueOf(m.group(3));
		}
		catch(IllegalArgumentException iae) {
			// An unknown scope becomes BOM_ONLY only under AUTO_DETECT; for the other modes
			// bomMode stays null.
			if(config.encoding == EncodingDefaults.AUTO_DETECT) {
				config.bomMode = DetectionScope.BOM_ONLY;
			}
		}
		
		return config;
    }
}
