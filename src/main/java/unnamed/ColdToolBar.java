package unnamed;

import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;

import java.awt.Component;

import javax.swing.JToolBar;

/**
 * This toolbar container contains components that go cold by default
 */
public class ColdToolBar extends JToolBar
{
  public ColdToolBar()
  {
    super();
  }


  public ColdToolBar(String name)
  {
    super(name);
  }


  public ColdToolBar(String name, int direction)
  {
    super(name, direction);
  }


  /**
   * Adds the component as usual, then makes toolbar buttons go cold; other components are left
   * unchanged.
   */
  public Component add(Component component)
  {
    Component comp = super.add(component);

    // only toolbar buttons go cold
    if (component instanceof XtToolbarToggleButton) ((XtToolbarToggleButton)component).goCold();
    else if (component instanceof XtToolbarButton    ) ((XtToolbarButton)component).goCold();

    return comp;
  }
}
