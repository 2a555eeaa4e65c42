/*
 * Base menu bound to a MainFrame controller. It registers itself as its own MenuListener, so the
 * subclass's populate runs every time the menu is selected.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public abstract class ControllerMenu extends JMenu implements MenuListener {

    // Loads the empty item icon once with the class
    static {
        new ImageIcon(XtToolkit.getPicsFile("item_icon_empty.png"));
    }

    protected MainFrame controller = null;

    public ControllerMenu(String name, int mnemonic, MainFrame controller) {

        super(name);
        this.controller = controller;
        setMnemonic(mnemonic);
        addMenuListener(this);
    }

    public void menuSelected(MenuEvent evt) {

        populate();
    }

    public void menuDeselected(MenuEvent evt) {

        setOpaque(true);
        setOpaque(false);
    }

    /**
     * Called on each selection of the menu, so implementations rebuild their content every time it
     * opens.
     */
    public abstract void populate();

    public void menuCanceled(MenuEvent evt) {}

    public final MainFrame getController() {

        return controller;
    }
}
