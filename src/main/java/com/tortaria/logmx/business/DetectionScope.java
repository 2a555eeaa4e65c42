/*
 * Four scope constants that EncodingConfig stores as its bomMode and reads back by name.
 */
package com.tortaria.logmx.business;

/**
 * Detection scope.
 */
public enum DetectionScope {
	BOM_ONLY,
	FIRST_1_MB,
	FIRST_10_MB,
	FULL_FILE;	
}
