/*
 * Thin vertical divider: two dashed one-pixel lines run down the middle, darker on the left and
 * lighter on the right, which gives an etched look.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A dashed separator panel (vertical)
 */
public final class DashedSeparator extends JPanel
{
  /**
   * Width 32 puts the lines at x 16 and 17.
   */
  private static final Dimension preferredSize = new Dimension(32, 15);

  /**
   * Get the preferred size
   */
  public final Dimension getPreferredSize()
  {
    return preferredSize;
  }


  /**
   * Paint the separator
   */
  public final void paint(Graphics g)
  {
    // super.paint is not called, so no background is filled; only the two lines are drawn.
    int centerx = getWidth() / 2;

    Graphics2D g2 = (Graphics2D)g;
    g2.setColor(getBackground().darker());
    // Two pixels drawn, two skipped. The stroke is not reset, so the second, lighter line is
    // dashed too.
    float[] dashes = {2, 2};
    g2.setStroke(new BasicStroke(1f , BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 2, dashes, 0));
    g2.drawLine(centerx, 0, centerx, getHeight());
    g2.setColor(getBackground().brighter());
    g2.drawLine(centerx + 1, 0, centerx + 1, getHeight());
  }
}
