package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Border of a {@link NumericTextField}: a dark outline around a one-pixel ring in the base color,
 * so the highlighted field background stands out from its surroundings.
 */
final class HighlightBorder implements Border
{
  private Color baseColor;

  HighlightBorder(NumericTextField field, Color baseColor)
  {
    this.baseColor = baseColor;
  }

  @Override
  public final Insets getBorderInsets(Component c)
  {
    return new Insets(2, 2, 2, 2);
  }

  @Override
  public final boolean isBorderOpaque()
  {
    // True because the two one-pixel rings cover the whole two-pixel inset on every side.
    return true;
  }

  @Override
  public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    Color color = g.getColor();
    g.setColor(baseColor.darker());
    // drawRect covers width+1 pixels, so a field 100 wide is outlined from x to x+99.
    g.drawRect(x, y, width - 1, height - 1);
    g.setColor(baseColor);
    g.drawRect(x + 1, y + 1, width - 3, height - 3);
    g.setColor(color);
  }
}
