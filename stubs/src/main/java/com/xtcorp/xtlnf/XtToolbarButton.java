// Stand-in for the outside look-and-feel toolkit's XtToolbarButton class: a toolbar button with a
// normal icon and a hot icon shown on rollover.
package com.xtcorp.xtlnf;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class XtToolbarButton extends JButton {

  private final Icon normalIcon;
  private final Icon hotIcon;

  public XtToolbarButton(Image image, Image hotImage) {
    this.normalIcon = new ImageIcon(image);
    this.hotIcon = new ImageIcon(hotImage);
    setIcon(this.normalIcon);
    setRolloverIcon(this.hotIcon);
    setRolloverEnabled(true);
    // An action set later gives its icon and tool tip, not its name: the button stays icon-only.
    setHideActionText(true);
  }

  public Icon getHotIcon() {
    return this.hotIcon;
  }

  /** Shows the normal icon until the mouse goes over the button, which then shows the hot icon. */
  public void goCold() {
    setIcon(this.normalIcon);
    setRolloverIcon(this.hotIcon);
    setRolloverEnabled(true);
    getModel().setRollover(false);
  }
}
