/*
 * Paints two one-pixel lines across the top of a component, topColor on the first row and
 * bottomColor on the second, and reserves exactly those 2 px as its only inset.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class TwoToneBorder implements Border
{
  private Color topColor;
  private Color bottomColor;

  TwoToneBorder(Color colorTop, Color colorBottom)
  {
    topColor = colorTop;
    bottomColor = colorBottom;
  }

  @Override
  public final Insets getBorderInsets(Component c)
  {
    return new Insets(2, 0, 0, 0);
  }

  @Override
  public final boolean isBorderOpaque()
  {
    return true;
  }

  @Override
  public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    Color color = g.getColor();
    g.setColor(topColor);
    g.drawLine(0, 0, width - 1, 0);
    g.setColor(bottomColor);
    g.drawLine(0, 1, width - 1, 1);
    // Restores the caller's colour so later painting is unaffected.
    g.setColor(color);
  }  
}
