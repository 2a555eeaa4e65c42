/*
 * Holds a start position, an end position and a colour. The owner argument is not stored.
 */
package unnamed;

import java.awt.Color;

final class StyleRun {
	public int start = -1;
	public int end = -1;
	public Color color = null;

	public StyleRun(Log4jPatternPanel owner, int start, int end, Color color) {
		this.start = start;
		this.end = end;
		this.color = color;
	}
}
