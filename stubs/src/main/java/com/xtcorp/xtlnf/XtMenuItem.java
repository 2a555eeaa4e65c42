// Stand-in for the outside look-and-feel toolkit's XtMenuItem class: a menu item built from an
// action, showing the given icon, with an optional mnemonic.
package com.xtcorp.xtlnf;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public class XtMenuItem extends JMenuItem {

  public XtMenuItem(Action action, Icon icon) {
    super(action);
    setIcon(icon);
  }

  /** The mnemonic is a key code (KeyEvent.VK_...) or a letter, either case. */
  public XtMenuItem(Action action, int mnemonic, Icon icon) {
    this(action, icon);
    setMnemonic(mnemonic >= 'a' && mnemonic <= 'z' ? Character.toUpperCase((char) mnemonic) : mnemonic);
  }
}
