/*
 * Paints a two-row memory gauge whose size and values all come from the LogPanel passed in. It
 * keeps no state of its own, so each repaint shows the panel's current readings, and its preferred
 * width tracks the LogPanel's inner width.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

final class PatternUi extends JPanel
{
  private LogPanel rangeModel;

  public PatternUi(LogPanel logPanel)
  {
    rangeModel = logPanel;
    setOpaque(false);
  }

  @Override
  public final Dimension getPreferredSize()
  {
    LogPanel panel = this.rangeModel;
    int width = panel.getWidth();
    Insets insets = panel.getInsets();
    // Leaves 35 px beside the gauge: a 300 px panel with insets of 5 and 5 prefers 300 - 10 - 20 -
    // 15 = 255 px.
    return new Dimension(width - (insets.left + insets.right) - 20 - 15, panel.getHeight());
  }

  // Upper half shows used/total memory, lower half shows total/max memory
  @Override
  public final void paint(Graphics g)
  {
    super.paint(g);
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHints(UiUtils.renderingHints);
    int width = this.getWidth();
    int height = this.getHeight();
    int half = height / 2;
    // Multiplying before dividing keeps the fraction: a width of 200 with 50 MB used of 100 MB
    // total gives x = 100.
    int usedX = (int)(width * this.rangeModel.usedMemory / this.rangeModel.totalMemory);
    // Both bars turn red while lowMemory is set.
    g.setColor(this.rangeModel.lowMemory ? Color.RED : LogPanel.usedColor);
    g.fillRect(0, 0, usedX, half);
    g.setColor(LogPanel.shadowColor);
    g.drawLine(usedX, 0, usedX, half);
    int totalX = (int)(width * this.rangeModel.totalMemory / this.rangeModel.maxMemory);
    g.setColor(this.rangeModel.lowMemory ? Color.RED : LogPanel.barBackground);
    g.fillRect(0, half, totalX, height);
    g.setColor(LogPanel.shadowColor);
    g.drawLine(totalX, half, totalX, height);
    // A previous reading is marked with a thin tick only when its value is positive.
    if(this.rangeModel.previousUsed > 0L)
    {
      g2.setColor(LogPanel.barBorder);
      g.drawRect((int)(width * this.rangeModel.previousUsed / this.rangeModel.totalMemory), 0, 1, half);
    }
    if(this.rangeModel.previousTotal > 0L)
    {
      g2.setColor(LogPanel.barBorder);
      g.drawRect((int)(width * this.rangeModel.previousTotal / this.rangeModel.maxMemory), half + 1, 1, half);
    }
    // The label text turns red while gcRunning is set.
    g2.setColor(this.rangeModel.gcRunning ? Color.RED : Color.BLACK);
    g.setFont(LogPanel.labelFont);
    FontRenderContext renderContext = g2.getFontRenderContext();
    String upperText = LogUtils.formatSize(this.rangeModel.usedMemory, false) + " / " + LogUtils.formatSize(this.rangeModel.totalMemory, false);
    Rectangle2D upperBounds = LogPanel.labelFont.getStringBounds(upperText, renderContext);
    // x halves the free width. y averages the row height and the text height, so the baseline sits
    // near the middle of the row. For a height of 40 and a text height of 14, that gives (20 + 12)
    // / 2 = 16, and (60 + 12) / 2 = 36 for the lower row.
    g.drawString(upperText, (width - ((int)upperBounds.getWidth() - 2)) / 2, (half + ((int)upperBounds.getHeight() - 2)) / 2);
    String lowerText = LogUtils.formatSize(this.rangeModel.totalMemory, false) + " / " + LogUtils.formatSize(this.rangeModel.maxMemory, false);
    Rectangle2D lowerBounds = LogPanel.labelFont.getStringBounds(lowerText, renderContext);
    g.drawString(lowerText, (width - ((int)lowerBounds.getWidth() - 2)) / 2, (half * 3 + ((int)lowerBounds.getHeight() - 2)) / 2);
    // Draws the row divider, then a highlight on the right and bottom edges and a shadow on the
    // top and left edges, giving a sunken frame.
    g.setColor(LogPanel.shadowColor);
    g.drawLine(0, half, width, half);
    g.setColor(LogPanel.highlightColor);
    g.drawLine(width - 1, 0, width - 1, height - 1);
    g.drawLine(0, height - 1, width - 1, height - 1);
    g.setColor(LogPanel.shadowColor);
    g.drawLine(0, 0, width - 1, 0);
    g.drawLine(0, 0, 0, height);
  }

}
