package unnamed;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

final class RadialGradientContext
implements PaintContext
{
	private Point2D center;
	private Point2D radiusPoint;
	private Color startColor;
	private Color endColor;
	
	public RadialGradientContext(
			CornerGradientPaint paint,
			Point2D centerParam,
			Color startColorParam,
			Point2D radiusPointParam,
			Color endColorParam)
	{
		this.center = centerParam;
		this.startColor = startColorParam;
		this.radiusPoint = radiusPointParam;
		this.endColor = endColorParam;
	}
	
	
	public final void dispose()
	{
		// NOOP
	}
	
	public final ColorModel getColorModel()
	{
		return ColorModel.getRGBdefault();
	}
	
	public final Raster getRaster( int xParam, int yParam, int w, int h )
	{
		// Create a WritableRaster for the specified region.
		final WritableRaster raster = this.getColorModel().createCompatibleWritableRaster( w, h );
		
		// Get the integer array to represent the colors.
		final int[] data = new int[w*h*4];
		
		int nextRed;
		int nextGreen;
		int nextBlue;
		int nextAlpha;
		
		// Determine the red, green, blue, and alpha values of the coming gradient.
		final int redTop = this.startColor.getRed();
		final int greenTop = this.startColor.getGreen();
		final int blueTop = this.startColor.getBlue();
		final int alphaTop = this.startColor.getAlpha();
		
		// These are differences from the start colour to the end colour, not end colours.
		final int redBottom = this.endColor.getRed()-redTop;
		final int greenBottom = this.endColor.getGreen()-greenTop;
		final int blueBottom = this.endColor.getBlue()-blueTop;
		final int alphaBottom = this.endColor.getAlpha()-alphaTop;
		
		// The radius is the length of radiusPoint taken as a vector from the origin, not its
		// distance from center; it must be non-zero.
		final double r = this.radiusPoint.distance( 0, 0 );
		
		// Create the gradient.
		// Each pixel is interpolated by its distance to the center.
		for ( int i = 0; i < h; i++)
		{
			for ( int j = 0; j < w; j++)
			{
				// get distance
				double distX = this.center.distance( xParam + j, yParam + i );
				// t goes from 0 at the center to 1 at the radius and is capped there, so pixels
				// farther out take endColor. Example: r 100, distance 50, red 0 to 200 gives red
				// 100.
				double t = distX/r;
				if ( t > 1 )
				{
					t = 1;
				}
				
				// Calculate the color of this pixel.
				nextRed = ( int )( redTop + t*redBottom );
				nextGreen = ( int )( greenTop + t*greenBottom );
				nextBlue = ( int )( blueTop + t*blueBottom );
				nextAlpha = ( int )( alphaTop + t*alphaBottom );
				
				// Four ints per pixel in R, G, B, A order, row by row, which is the band order of
				// the default RGB colour model.
				final int index = i * w *4 + (j * 4);
				
				data[index + 0] = nextRed;
				data[index + 1] = nextGreen;
				data[index + 2] = nextBlue;
				data[index + 3] = nextAlpha;
			}
		}
		
		// Raster coordinates start at 0,0; xParam and yParam only enter the distance calculation.
		raster.setPixels( 0, 0, w, h, data );
		
		// Return the Raster.
		return raster;
	}
}
