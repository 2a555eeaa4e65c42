/*
 * Three encoding modes that EncodingConfig stores and parses back by constant name.
 */
package com.tortaria.logmx.business;

/**
 * Encoding defaults.
 */
public enum EncodingDefaults {
	DEFAULT_ENCODING,
	SPECIFIC_ENCODING,
	AUTO_DETECT;
}
