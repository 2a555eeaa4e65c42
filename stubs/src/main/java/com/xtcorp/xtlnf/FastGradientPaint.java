// Stand-in for the outside look-and-feel toolkit's FastGradientPaint class: a two-colour gradient
// laid across the whole of the filled shape, top to bottom or left to right.
package com.xtcorp.xtlnf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class FastGradientPaint implements Paint {

  private final Color startColor;
  private final Color endColor;
  private final boolean vertical;

  /**
   * @param vertical true: startColor at the top of the shape to endColor at its bottom; false:
   *                 startColor at its left to endColor at its right.
   */
  public FastGradientPaint(Color startColor, Color endColor, boolean vertical) {
    this.startColor = startColor;
    this.endColor = endColor;
    this.vertical = vertical;
  }

  @Override
  public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
      AffineTransform xform, RenderingHints hints) {
    float x1 = (float) userBounds.getMinX();
    float y1 = (float) userBounds.getMinY();
    float x2 = this.vertical ? x1 : (float) userBounds.getMaxX();
    float y2 = this.vertical ? (float) userBounds.getMaxY() : y1;
    if (x1 == x2 && y1 == y2) {
      // empty shape: any direction gives the start colour
      y2 = y1 + 1;
    }
    return new GradientPaint(x1, y1, this.startColor, x2, y2, this.endColor)
        .createContext(cm, deviceBounds, userBounds, xform, hints);
  }

  @Override
  public int getTransparency() {
    return this.startColor.getAlpha() == 255 && this.endColor.getAlpha() == 255
        ? Transparency.OPAQUE : Transparency.TRANSLUCENT;
  }
}
