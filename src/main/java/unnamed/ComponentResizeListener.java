/*
 * Rescales the two flush images of a toggle icon panel whenever the panel is resized, keeping
 * their aspect ratio.
 */
package unnamed;

import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ComponentResizeListener extends ComponentAdapter {
	private ToggleIconPanel imagePanel;

	ComponentResizeListener(ToggleIconPanel panel, LogPanel logPanel) {
		imagePanel = panel;
	}

	@Override
	public final void componentResized(ComponentEvent event) {
		int height;
		// shrink the images when the panel is smaller than their natural height
		if ((height = imagePanel.getHeight()) < imagePanel.panelHeight) {
			// Example: natural size 30x20 at height 10 gives ratio 2 and a 15x10 image; height 0
			// gives an infinite ratio, so Math.max keeps each side at 1.
			double ratio = (double) imagePanel.panelHeight / (double) height;
			imagePanel.imageWidth = Math.max(1, (int) ((double) imagePanel.panelWidth / ratio));
			imagePanel.imageHeight = Math.max(1, (int) ((double) imagePanel.panelHeight / ratio));
			// Scaling always starts from the full-size shared images, so repeated resizes do not
			// compound.
			imagePanel.offImage = LogPanel.flushImage.getScaledInstance(imagePanel.imageWidth, imagePanel.imageHeight, Image.SCALE_SMOOTH);
			imagePanel.onImage = LogPanel.flushHotImage.getScaledInstance(imagePanel.imageWidth, imagePanel.imageHeight, Image.SCALE_SMOOTH);
		} else {
			imagePanel.imageWidth = imagePanel.panelWidth;
			imagePanel.imageHeight = imagePanel.panelHeight;
			imagePanel.offImage = LogPanel.flushImage;
			imagePanel.onImage = LogPanel.flushHotImage;
		}

		imagePanel.repaint();
	}
}
