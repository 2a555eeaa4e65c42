package unnamed;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Radial gradient from a start colour at a centre point to an end colour at the given radius.
 */
final class CornerGradientPaint implements Paint
{
	private Point2D center;
	private Color startColor;
	private double radius;
	private Color endColor;

	CornerGradientPaint(double x, double y, Color startColor, double radius, Color endColor)
	{
		this.center = new Point2D.Double(x, y);
		this.startColor = startColor;
		this.radius = radius;
		this.endColor = endColor;
	}

	/**
	 * cm, deviceBounds, userBounds and hints are not used, and xform must be non-null.
	 * deltaTransform drops translation, so only the radius vector is scaled.
	 */
	public final PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
			Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
	{
		// The context works in device space: the centre is transformed, the radius scaled.
		return new RadialGradientContext(this, xform.transform(this.center, null), this.startColor,
				xform.deltaTransform(new Point2D.Double(this.radius, 0), null), this.endColor);
	}

	public final int getTransparency()
	{
		// The AND of the two alphas is 0xff only when both are 255. For example, 255 & 254 = 254
		// gives TRANSLUCENT.
		return (this.startColor.getAlpha() & this.endColor.getAlpha()) == 0xff
				? Transparency.OPAQUE : Transparency.TRANSLUCENT;
	}
}
