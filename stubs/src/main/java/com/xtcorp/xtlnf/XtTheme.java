// Stand-in for the outside look-and-feel toolkit's XtTheme class: the theme colours its callers read.
package com.xtcorp.xtlnf;

import java.awt.Color;

public final class XtTheme {

  /** Darkest primary colour (borders, focus). */
  public static final Color _PRIMARY1 = new Color(102, 102, 153);
  /** Middle primary colour (selections, highlights). */
  public static final Color _PRIMARY2 = new Color(153, 153, 204);
  /** Lightest primary colour (selected backgrounds). */
  public static final Color _PRIMARY3 = new Color(204, 204, 255);
  /** Darkest secondary colour (lines, borders). */
  public static final Color _SECONDARY1 = new Color(102, 102, 102);
  /** Middle secondary colour (inactive parts). */
  public static final Color _SECONDARY2 = new Color(153, 153, 153);
  /** Lightest secondary colour (control backgrounds). */
  public static final Color _SECONDARY3 = new Color(204, 204, 204);

  private XtTheme() {
  }
}
