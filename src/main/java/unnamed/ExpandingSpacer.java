package unnamed;

import javax.swing.JComponent;

/**
 * This class provides a blank component which can expand to fill as much horizontal space as
 * is given to it. It is used in {@link ToolbarLayout} for allowing components to e.g. be aligned
 * to opposite sides of the container regardless of resolution or style.
 */
public final class ExpandingSpacer
      extends JComponent
{
}
