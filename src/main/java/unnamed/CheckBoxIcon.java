/*
 * Fixed 15 by 15 check box that draws its own on and off images instead of the standard check box
 * look.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

public final class CheckBoxIcon extends JCheckBox
{
  private static final Dimension size = new Dimension(15, 15);

  /**
   * Both images are loaded once, when the class loads, and every instance shares them.
   */
  private static final Image checkedImage   = (new ImageIcon(XtToolkit.getPicsFile("gfx_slider_check_on.png"))).getImage();
  private static final Image uncheckedImage = (new ImageIcon(XtToolkit.getPicsFile("gfx_slider_check_off.png"))).getImage();


  public CheckBoxIcon()
  {
    setPreferredSize(size);
    setSize(size);
  }


  /**
   * super.paint is not called, so no text or standard box is drawn: the background is filled, then
   * the image is drawn one pixel below the top edge.
   */
  public final void paint(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());

    g.drawImage(isSelected() ? checkedImage : uncheckedImage, 0, 1, null);
  }


  public final Dimension getPreferredSize()
  {
    return size;
  }


  public final Dimension getMinimumSize()
  {
    return size;
  }
}
