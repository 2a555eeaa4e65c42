package unnamed;

import java.awt.Image;
import java.awt.image.ImageObserver;

final class ImageHeightObserver implements ImageObserver
{
	private ToggleIconPanel imageHolder;

	/**
	 * model is not stored; the height always comes from the static LogPanel.flushImage.
	 */
	ImageHeightObserver(final ToggleIconPanel holder, final LogPanel model)
	{
		this.imageHolder = holder;
	}

	/**
	 * Reads the height from LogPanel.flushImage rather than img, and never asks for further updates.
	 */
	public final boolean imageUpdate(final Image img, final int infoflags, final int x, final int y, final int width, final int height)
	{
		imageHolder.imageHeight = LogPanel.flushImage.getHeight(null);
		return false;
	}
}
