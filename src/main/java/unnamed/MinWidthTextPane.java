package unnamed;

import java.awt.Dimension;

import javax.swing.JTextPane;

/**
 * Text pane forcing a minimum width of 1600
 *
 */
final class MinWidthTextPane
extends JTextPane {
  /**
   * The argument is not used.
   */
  MinWidthTextPane(AlertsWindow event) {}

  /**
   * Ensure min size
   * @param size The new size for this component.
   */
  @Override
  public final void setSize(Dimension size) {
    // Widens the passed Dimension in place, so the caller's object is changed too.
    if (size.width < 1600) {
      size.width = 1600;
    }
    super.setSize(size);
  }

  /**
   * Ensure min size
   * @return An Dimension object indicating this component's preferred size.
   */
  @Override
  public final Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    if (size.width < 1600) {
      size.width = 1600;
    }
    return size;
  }

  /**
   * Ensure min size
   * @return The current size of this component.
   */
  @Override
  public final Dimension getSize() {
    Dimension size = super.getSize();
    if (size.width < 1600) {
      size.width = 1600;
    }
    return size;
  }

  /**
   * @return False, to ensure that horizontal scrollbar will be used
   */
  @Override
  public final boolean getScrollableTracksViewportWidth() {
    return false;
  }
}
