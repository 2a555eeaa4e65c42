/*
 * A fixed set of four export format constants, whose declaration order gives their ordinal values.
 */
package unnamed;

public enum ExportFormat {
	CSV, XML, HTML, TAB
}
