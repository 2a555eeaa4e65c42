/*
 * Transparent panel 20 px wide that paints onImage or offImage, chosen by selected, centred in its
 * bounds. It records where it drew so that isOverImage can hit-test mouse points. Its stored size
 * starts from LogPanel.flushImage's dimensions, read through observer objects, and a component
 * listener is attached.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class ToggleIconPanel extends JPanel {
  protected boolean selected = false;
  Image offImage = null, onImage = null;
  int imageWidth = -1, imageHeight = -1;
  private int imageX = -1, imageY = -1;
  /**
   * Image.getWidth and getHeight return -1 while the size is still unknown, so these can start at
   * -1.
   */
  final int panelWidth, panelHeight;
  private LogPanel owner;

  public ToggleIconPanel(LogPanel owner) {
    this.owner = owner;

    setOpaque(false);
    this.panelWidth = LogPanel.flushImage.getWidth(new ImageSizeObserver(this, owner));
    this.panelHeight = LogPanel.flushImage.getHeight(new ImageHeightObserver(this, owner));
    this.imageWidth = this.panelWidth;
    this.imageHeight = this.panelHeight;

    addComponentListener(new ComponentResizeListener(this, owner));
  }

  @Override
  public final Dimension getPreferredSize() {
    return new Dimension(20, this.owner.getHeight());
  }

  @Override
  public final void paint(Graphics g) {
    super.paint(g);
    
    Image img = this.selected ? onImage : offImage;

    this.imageX = (getWidth() - this.imageWidth) / 2;
    this.imageY = (getHeight() - this.imageHeight) / 2;

    g.drawImage(img, this.imageX, this.imageY, this);
  }

  /**
   * Bounds are inclusive: with imageX 4 and width 12, x from 4 to 16 counts as over the image.
   */
  protected final boolean isOverImage(int x, int y) {
    if (x < this.imageX || x > this.imageX + this.imageWidth || y < this.imageY
        || y > this.imageY + this.imageHeight)
      return false;
    return true;
  }

}
