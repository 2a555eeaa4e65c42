// Stand-in for the outside look-and-feel toolkit's XtToolkit class, written from its callers in plain Swing/AWT.
package com.xtcorp.xtlnf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.function.IntSupplier;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class XtToolkit {

  /** Classpath folder that holds the images shipped with the program. */
  private static final String PICS_FOLDER = "/pics/";

  /** Size of the blank image given for a name that has no image. */
  private static final int BLANK_SIZE = 16;

  private static final String CANCEL_KEY = "XtToolkit.cancel";

  private XtToolkit() {
  }

  public static void dialogError(String message, Component parent) {
    showMessage(message, "Error", JOptionPane.ERROR_MESSAGE, parent);
  }

  public static void dialogWarning(String message, Component parent) {
    showMessage(message, "Warning", JOptionPane.WARNING_MESSAGE, parent);
  }

  public static void dialogInfo(String message, Component parent) {
    showMessage(message, "Information", JOptionPane.INFORMATION_MESSAGE, parent);
  }

  /** Yes/No question: returns JOptionPane.YES_OPTION (0) for yes, NO_OPTION (1) for no, CLOSED_OPTION if closed. */
  public static int dialogQuestion(String message, Component parent) {
    return onEventThread(() -> JOptionPane.showConfirmDialog(parent, message, "Question",
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE));
  }

  /** Yes/No/Cancel warning question: 0 yes, 1 no, 2 cancel; closing the dialog counts as cancel. */
  public static int dialogWarningQuestion(String message, Component parent) {
    int answer = onEventThread(() -> JOptionPane.showConfirmDialog(parent, message, "Warning",
        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE));
    return answer == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : answer;
  }

  public static void centerWindow(Window window) {
    window.setLocationRelativeTo(null);
  }

  /** Centers the window over the parent, or on the screen when the parent is null or not shown. */
  public static void centerWindow(Window window, Component parent) {
    window.setLocationRelativeTo(parent != null && parent.isShowing() ? parent : null);
  }

  /** Escape pressed anywhere in the root pane's window runs the action. */
  public static void setRootPaneCancelAction(JRootPane rootPane, Action action) {
    rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CANCEL_KEY);
    rootPane.getActionMap().put(CANCEL_KEY, action);
  }

  /**
   * Lays the rows of components into a GridBagLayout on the container, one inner array a row, one
   * index a column. Only the column stretchColumn takes the extra width; -1 lets every column share
   * it. The other settings (insets, fill, anchor, weighty...) come from the given constraints.
   */
  public static void addComponentsToGridBag(Container container, Component[][] rows, int stretchColumn,
      GridBagConstraints constraints) {
    if (!(container.getLayout() instanceof GridBagLayout)) {
      container.setLayout(new GridBagLayout());
    }
    GridBagConstraints c = (GridBagConstraints) constraints.clone();
    for (int row = 0; row < rows.length; row++) {
      for (int col = 0; col < rows[row].length; col++) {
        if (rows[row][col] == null) {
          continue;
        }
        c.gridx = col;
        c.gridy = row;
        c.weightx = stretchColumn < 0 || stretchColumn == col ? 1.0 : 0.0;
        container.add(rows[row][col], c);
      }
    }
  }

  /** One-row form of addComponentsToGridBag. */
  public static void addComponentsToOneRowGridBag(Container container, Component[] components, int stretchColumn,
      GridBagConstraints constraints) {
    addComponentsToGridBag(container, new Component[][] { components }, stretchColumn, constraints);
  }

  public static void addComponentsToOneRowGridBag(Container container, Component[] components, int stretchColumn) {
    addComponentsToOneRowGridBag(container, components, stretchColumn, defaultConstraints());
  }

  /** Toolbar button whose images are toolbar_NAME.png and, on rollover, toolbar_NAME_hot.png. */
  public static XtToolbarButton createToolbarButton(String name) {
    return new XtToolbarButton(getPicsFile(toolbarImageName(name, false)), getPicsFile(toolbarImageName(name, true)));
  }

  public static XtToolbarToggleButton createToolbarToggleButton(String name) {
    return new XtToolbarToggleButton(getPicsFile(toolbarImageName(name, false)),
        getPicsFile(toolbarImageName(name, true)));
  }

  /** The named image shipped with the program; a blank image when there is none of that name. */
  public static Image getPicsFile(String name) {
    URL url = XtToolkit.class.getResource(PICS_FOLDER + name);
    if (url != null) {
      try {
        Image image = ImageIO.read(url);
        if (image != null) {
          return image;
        }
      } catch (IOException e) {
        // falls back to the blank image below
      }
    }
    return new BufferedImage(BLANK_SIZE, BLANK_SIZE, BufferedImage.TYPE_INT_ARGB);
  }

  /** The named image of the look and feel itself (option pane icons...), from the same folder. */
  public static Image getLNFPicsFile(String name) {
    return getPicsFile(name);
  }

  private static String toolbarImageName(String name, boolean hot) {
    return "toolbar_" + name + (hot ? "_hot" : "") + ".png";
  }

  private static GridBagConstraints defaultConstraints() {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    return c;
  }

  private static void showMessage(String message, String title, int type, Component parent) {
    onEventThread(() -> {
      JOptionPane.showMessageDialog(parent, message, title, type);
      return JOptionPane.OK_OPTION;
    });
  }

  /** Runs the dialog on the event thread, waiting for its answer when called from another thread. */
  private static int onEventThread(IntSupplier dialog) {
    if (SwingUtilities.isEventDispatchThread()) {
      return dialog.getAsInt();
    }
    int[] answer = { JOptionPane.CLOSED_OPTION };
    try {
      SwingUtilities.invokeAndWait(() -> answer[0] = dialog.getAsInt());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } catch (InvocationTargetException e) {
      throw new IllegalStateException(e.getCause());
    }
    return answer[0];
  }
}
