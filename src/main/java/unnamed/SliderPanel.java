/*
 * Narrow strip that paints a vertical step scale for its owning slider panel and draws a cursor at
 * the owner's selected step. Each paint lays out one step per label: colored bars between ticks,
 * white tick marks, a rounded border, then the cursor image. The cursor's computed y is kept in
 * thumbY. The dragging flag makes the cursor draw with the owner's unselected composite.
 */
package unnamed;

import com.tortaria.logmx.business.LogLevels;
import com.xtcorp.xtlnf.FastGradientPaint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

final class SliderPanel extends JPanel {
  boolean dragging = false;
  int thumbY = -1;
  final StepSliderPanel owner;
  
  public SliderPanel(final StepSliderPanel owner) {
    super();
    this.owner = owner;
    // Fixes the preferred width at 27 pixels and keeps the default preferred height.
    setPreferredSize(new Dimension(27, getPreferredSize().height));
    this.addMouseMotionListener(new SplitterMouseListener(this, owner));
    this.addMouseListener(new DragHandleListener(this, owner));
  }

  @Override
  public final void paint(Graphics g) {
    super.paint(g);

    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHints(owner.RENDERING_HINTS);

    // paint separators and scale
    final int labelCount = owner.labels.length;
    // Steps are centered in equal slices. With height 200 and 4 labels, stepHeight is 50, the
    // first tick sits at y 25 and the last at 175.
    int startY = (int) (getHeight() / (double) labelCount / 2d);
    int stepHeight = getHeight() / labelCount;
    int lastY = -1;
    Composite originalComposite = g2.getComposite();
    g2.setComposite(owner.SELECTED_COMPOSITE);
    
    for (int i = 0; i < labelCount; i++) {
      lastY = startY + i * stepHeight;
      // There is no bar below the last tick; bar i runs from tick i to tick i+1. With 3 labels,
      // bar 1 gets the amber-to-green gradient because the i == 1 test comes first.
      if (i < labelCount - 1) {
        if (i == 0) {
          g2.setPaint(new FastGradientPaint(Color.RED, LogLevels.AMBER_COLOR, true));
        } else if (i == 1) {
          g2.setPaint(new FastGradientPaint(LogLevels.AMBER_COLOR, LogLevels.GREEN_COLOR, true));
        } else if (i == (labelCount - 2)) {
          g2.setPaint(new FastGradientPaint(LogLevels.GREEN_COLOR, new Color(150, 255, 150), true));
        } else {
          g2.setColor(LogLevels.GREEN_COLOR);
        }
        Rectangle r = new Rectangle(3, lastY, 10, stepHeight);
        g2.fill(r);
      }
      g2.setColor(Color.WHITE);
      g2.drawLine(15, lastY, 23, lastY);
    }

    // draw border
    g2.setComposite(originalComposite);
    g2.setColor(getBackground());
    g2.setStroke(new BasicStroke(3.0f));
    // Drawn in the panel's background color with a 3-pixel stroke, rounding the outline of the bar
    // column from the first tick to the last.
    g2.drawRoundRect(1, startY - 2, 13, lastY - startY + 3, 14, 14);

    // draw cursor
    thumbY = startY + (owner.stepCount - owner.selectedIndex) * stepHeight - 6;
    if (thumbY < startY - 6) {
      thumbY = startY - 6;
    }
    if (thumbY > lastY - 6) {
      thumbY = lastY - 6;
    }
    // The composite was already restored for the border, so only a drag changes how the cursor
    // image is blended.
    if (dragging) {
      g2.setComposite(owner.UNSELECTED_COMPOSITE);
    }
    g2.drawImage(owner.CURSOR_IMAGE, 2, thumbY, null);
  }
}
