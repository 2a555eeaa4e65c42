package unnamed;

import java.awt.Image;
import java.awt.image.ImageObserver;

final class ImageSizeObserver implements ImageObserver
{
	private ToggleIconPanel imageHolder;
    
	ImageSizeObserver(final ToggleIconPanel holder, final LogPanel model)
    {
    	this.imageHolder = holder;
    }

	/**
	 * Reads the width from LogPanel.flushImage rather than img, and never asks for further updates.
	 */
	public final boolean imageUpdate(final Image img, final int infoflags, final int x, final int y, final int width, final int height)
	{
		imageHolder.imageWidth = LogPanel.flushImage.getWidth(null);
		
		// Returning false asks for no further updates
		return false;
	}
}
