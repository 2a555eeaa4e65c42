// Stand-in for the outside look-and-feel toolkit's XtMenu class: a menu with an icon, showing its
// hot icon while open.
package com.xtcorp.xtlnf;

import javax.swing.Icon;
import javax.swing.JMenu;

public class XtMenu extends JMenu {

  private final Icon hotIcon;

  public XtMenu(String text, Icon icon, Icon hotIcon) {
    super(text);
    this.hotIcon = hotIcon;
    setIcon(icon);
  }

  @Override
  public Icon getIcon() {
    return this.hotIcon != null && isSelected() ? this.hotIcon : super.getIcon();
  }
}
