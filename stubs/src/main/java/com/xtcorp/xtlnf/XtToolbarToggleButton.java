// Stand-in for the outside look-and-feel toolkit's XtToolbarToggleButton class: a toolbar toggle
// button with a normal icon and a hot icon shown on rollover and while selected.
package com.xtcorp.xtlnf;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class XtToolbarToggleButton extends JToggleButton {

  private final Icon normalIcon;
  private final Icon hotIcon;

  public XtToolbarToggleButton(Image image, Image hotImage) {
    this(new ImageIcon(image), new ImageIcon(hotImage), null);
  }

  /** Toggle with a caption shown under its icon. */
  public XtToolbarToggleButton(Icon icon, Icon hotIcon, String text) {
    super(text, icon);
    this.normalIcon = icon;
    this.hotIcon = hotIcon;
    setVerticalTextPosition(SwingConstants.BOTTOM);
    setHorizontalTextPosition(SwingConstants.CENTER);
    setRolloverIcon(hotIcon);
    setRolloverSelectedIcon(hotIcon);
    setSelectedIcon(hotIcon);
    setRolloverEnabled(true);
    // An action set later gives its icon and tool tip, not its name: the caption stays as given.
    setHideActionText(true);
  }

  public Icon getHotIcon() {
    return this.hotIcon;
  }

  /** Shows the normal icon until the mouse goes over the button or it is selected. */
  public void goCold() {
    setIcon(this.normalIcon);
    setRolloverIcon(this.hotIcon);
    setRolloverEnabled(true);
    getModel().setRollover(false);
  }
}
