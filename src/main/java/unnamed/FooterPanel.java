/*
 * Bottom panel that, after normal painting, draws a decoration into its lower right corner. It
 * draws a gradient patch, a fading horizontal line, a small title and a bold version label over
 * it. All positions are measured from the panel's current width and height, so the artwork stays
 * in the corner when the panel is resized.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class FooterPanel extends JPanel
{
  private static final Font titleFont   = new Font("Verdana", Font.PLAIN, 9);
  private static final Font versionFont = titleFont.deriveFont(Font.BOLD);


  public FooterPanel()
  {
    // The one-pixel border on the left and bottom uses the background colour at construction time;
    // it also makes the left and bottom insets 1.
    setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, getBackground().darker()));
  }


  public final void paint(Graphics g)
  {
    // Border and children are painted first, so the artwork below is drawn on top of them.
    super.paint(g);
    Graphics2D g2 = (Graphics2D)g;
    // set anti-aliasing
    g2.setRenderingHints(UiUtils.renderingHints);

    int left   = getInsets().left;
    int width  = getWidth();
    int height = getHeight();

    // gradient rim
    Paint tmpPaint = g2.getPaint();
    Color bkColor = getBackground();

    g2.setPaint(new CornerGradientPaint(width, height + 10, Color.WHITE, 80, bkColor));

    int imgWidth  = 80;
    int imgHeight = 80;
    int i         = 25;

    // This is a square of 80 plus 25, that is 105, anchored to the bottom right and kept right of
    // the left inset. For a 400 by 150 panel it starts at x 295, y 45.
    g2.fillRect(Math.max(left, width - imgWidth - i),
                height - imgHeight - i, imgWidth + i,
                imgHeight + i - getInsets().bottom);

    // thin line
    int charWidth = 120;
    // The line starts two 120-pixel widths from the right edge, for example at x 160 on a 400-wide
    // panel. It is drawn 20 pixels above the bottom.
    int start     = width - 2 * charWidth;
    int y         = height - 20;
    // The gradient is cyclic, so it repeats every 240 pixels instead of staying white past start
    // plus 120.
    g2.setPaint(new GradientPaint(start, 0f, bkColor, start + charWidth, 0f, Color.WHITE, true));
    g2.drawLine(Math.max(left, start), y, width, y);
    // The original paint is restored before the text is drawn.
    g2.setPaint(tmpPaint);

    // title
    g2.setColor(bkColor.darker());
    g2.setFont(titleFont);
    // The text starts at start, which is not clamped, so on a panel narrower than 240 it begins
    // left of the visible area.
    g2.drawString("The universal log file viewer", start, y + 10);
    // version
    g2.setFont(versionFont);
    g2.drawString("LogMX v1.3.3", width - 85, height - 30);
  }
}
