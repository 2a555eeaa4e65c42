/*
 * Clickable header strip that paints a gradient, an expand or collapse icon, a help image and a
 * caption, and holds the content component it governs. Mouse handling goes to a
 * HoverPressMouseHandler given this header, which can read the package-visible highlighted,
 * expanded, content and toggleAction fields.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

final class CollapsibleHeader extends JComponent
{
  private static final Dimension SIZE = new Dimension(10, 32);
  private static final Color BORDER_COLOR = new Color(180, 180, 180);
  private String text = null;
  boolean highlighted = false;
  boolean expanded = false;
  JComponent content = null;
  Runnable toggleAction = null;

  public final Dimension getPreferredSize()
  {
    return SIZE;
  }

  public final Dimension getMinimumSize()
  {
    return SIZE;
  }

  /**
   * Fills a gradient from white at the top to the background color at the bottom, then draws the
   * icons at fixed offsets; the caption turns gray while highlighted.
   */
  public final void paint(Graphics g)
  {
    Graphics2D g2d = (Graphics2D)g;
    g2d.setPaint(new GradientPaint(0.0F, 0.0F, Color.WHITE, 0.0F, getHeight(), getBackground(), false));
    g2d.fillRect(0, 0, getWidth(), getHeight());
    g2d.drawImage(this.expanded ? ContentFrame.expandIcon : ContentFrame.collapseIcon, 5, 12, null);
    g2d.drawImage(UiUtils.helpImage, getWidth() - 30, 9, null);
    g2d.setRenderingHints(UiUtils.renderingHints);
    g2d.setFont(ContentFrame.labelFont);
    g2d.setColor(this.highlighted ? BORDER_COLOR : Color.BLACK);
    g2d.drawString(this.text, 20, 20);
  }

  public CollapsibleHeader(String txt, JComponent comp, Runnable action)
  {
    this.text = txt;
    this.content = comp;
    this.toggleAction = action;
    this.setOpaque(true);
    this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // expanded starts false, so the content begins hidden.
    this.content.setVisible(this.expanded);
    this.addMouseListener(new HoverPressMouseHandler(this));
  }
}
