/*
 * Static helpers and shared resources for the Swing UI. They include icons and images loaded once
 * from the toolkit's picture folders, a highlight color, rendering hints with antialiasing and
 * quality rendering, and lazily built borders and a font render context. Methods size and place
 * frames, scale colors, fix table column widths, force a relayout, split components into rows, and
 * build HTML titles, spacers and label-based icon buttons.
 */
package unnamed;

import com.xtcorp.xtlnf.XtTheme;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;

/**
 * Set of useful UI methods and variables.
 */
public final class UiUtils {
  public static final Color highlightColor = new Color(107, 171, 221);
  public static final ImageIcon helpIcon = new ImageIcon(
      XtToolkit.getPicsFile("gfx_help.png"));
  public static final Image helpImage = helpIcon.getImage();
  public static final ImageIcon infoIcon = new ImageIcon(
      XtToolkit.getPicsFile("gfx_info.png"));
  public static final ImageIcon browseIcon = new ImageIcon(
      XtToolkit.getPicsFile("btn_browse.png"));
  public static final ImageIcon defaultIcon = new ImageIcon(
      XtToolkit.getPicsFile("btn_default.png"));
  public static final Image downImage = new ImageIcon(
      XtToolkit.getPicsFile("gfx_down.png")).getImage();
  public static final ImageIcon closeIcon = new ImageIcon(
      XtToolkit.getPicsFile("gfx_close.png"));
  public static final ImageIcon closeHotIcon = new ImageIcon(
      XtToolkit.getPicsFile("gfx_close_hot.png"));
  public static final ImageIcon questionIcon = new ImageIcon(
      XtToolkit.getLNFPicsFile("option_pane_question.png"));
  public static final ImageIcon informationIcon = new ImageIcon(
      XtToolkit.getLNFPicsFile("option_pane_information.png"));
  public static final ImageIcon warningIcon = new ImageIcon(
      XtToolkit.getLNFPicsFile("option_pane_warning.png"));
  private static Border raisedBorder = null;
  private static Border loweredBorder = null;
  private static FontRenderContext fontRenderContext = null;
  /**
   * Theme color read once at class load and used for the titles of unselected tabs.
   */
  private static Color secondaryColor = XtTheme._SECONDARY2;
  public static final RenderingHints renderingHints = new RenderingHints(
      RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);

  static {
    // Adds quality rendering to the same hints object, so anyone using renderingHints gets both
    // antialiasing and quality.
    renderingHints.put(RenderingHints.KEY_RENDERING,
        RenderingHints.VALUE_RENDER_QUALITY);
  }

  /**
   * Maximizes the frame, with a special handling for Java 1.4.1.
   *
   * @param frame The frame to maximize.
   */
  public static final void maximizeFrame(Frame frame) {
    String javaVersion = System.getProperty("java.version");
    // Only runtimes whose version starts with 1.4.1 get the tiny off-screen frame plus a window
    // listener. Every other version, and a missing property, goes straight to fitFrameToScreen.
    if (javaVersion != null && javaVersion.startsWith("1.4.1")) {
      frame.setSize(100, 100);
      frame.setLocation(-200, -200);
      frame.addWindowListener(new ReloadWindowListener(frame));
    } else {
      fitFrameToScreen(frame);
    }
  }

  public static final void fitFrameToScreen(Frame frame) {
    Rectangle bounds = MainFrame.defaultBounds;
    frame.setSize(bounds.width, bounds.height);
    frame.setLocation(bounds.x, bounds.y);
    // Size and location are set from MainFrame.defaultBounds before maximizing, so the frame has
    // those bounds as its normal size.
    frame.setExtendedState(Frame.MAXIMIZED_BOTH);
  }

  public static final Border getRaisedBorder() {
    // Built once from a fresh panel's background color, passed darker then brighter. Later calls
    // return the same border without rebuilding it.
    if (raisedBorder == null) {
      JPanel panel = new JPanel();
      Color bgColor = panel.getBackground();
      Color bgColorLight = bgColor.brighter();
      Color bgColorDark = bgColor.darker();
      raisedBorder = new TwoToneBorder(bgColorDark, bgColorLight);
    }
    return raisedBorder;
  }

  public static final Border getLoweredBorder() {
    if (loweredBorder == null) {
      JPanel panel = new JPanel();
      Color bgColor = panel.getBackground();
      Color bgColorLight = bgColor.brighter();
      Color bgColorDark = bgColor.darker();
      // Uses the same darker and brighter colors as the raised border, but in a different border
      // class.
      loweredBorder = new BottomLineBorder(bgColorDark, bgColorLight);
    }
    return loweredBorder;
  }

  /**
   * Scales a color by dividing its components by the specified factor.
   * 
   * @param color The color to scale.
   * @param factor The scaling factor.
   * @return The scaled color.
   */
  public static final Color scaleColor(Color color, float factor) {
    int red = color.getRed();
    int green = color.getGreen();
    int blue = color.getBlue();
    // Pure black is not divided by the factor; it is replaced by a fixed dark gray of 0x13 in each
    // channel.
    if (red == 0x00 && green == 0x00 && blue == 0x00) {
      return new Color(0x13, 0x13, 0x13);
    } else {
      // Non-zero channels below 0x13 are raised to 0x13 before dividing, and zero channels stay
      // zero. For example, (0x05, 0, 200) with factor 0.5 becomes (38, 0, 255) after the cap at
      // 255. A factor of 0 gives 255 for non-zero channels and 0 for zero ones. A negative factor
      // gives negative values, which the Color constructor rejects with an exception.
      int ajusted = 0x13;
      if (red > 0x00 && red < ajusted) {
        red = ajusted;
      }
      if (green > 0x00 && green < ajusted) {
        green = ajusted;
      }
      if (blue > 0x00 && blue < ajusted) {
        blue = ajusted;
      }
      return new Color(Math.min((int) (red / factor), 255), Math.min(
          (int) (green / factor), 255), Math.min((int) (blue / factor), 255));
    }
  }

  public static final void setColumnWidth(TableColumn column, int w) {
    // Setting equal maximum, minimum and preferred widths pins the column at w pixels.
    column.setMaxWidth(w);
    column.setMinWidth(w);
    column.setPreferredWidth(w);
  }

  /**
   * Invalidates, validates, lays out and repaints in that order, so size changes show at once.
   */
  public static final void revalidate(Container c) {
    c.invalidate();
    c.validate();
    c.doLayout();
    c.repaint();
  }

  public static final Component[][] splitIntoRows(Component[] comps, int maxRowSize) {
    // Each row holds 3 components, and the last row holds any remainder. For example, 7 components
    // give rows of 3, 3 and 1, 6 give two rows of 3, and an empty array gives no rows.
    int rowCount = comps.length / 3;
    int lastRowLength = comps.length % 3;
    Component[][] ret = new Component[rowCount + (lastRowLength == 0 ? 0 : 1)][];
    int fromIndex = 0;
    for (int row = 0; row < ret.length; row++) {
      int rowLength = lastRowLength != 0 && row + 1 == ret.length ? lastRowLength : 3;
      ret[row] = new Component[rowLength];
      for (int col = 0; col < rowLength; col++) {
        ret[row][col] = comps[fromIndex];
        fromIndex++;
      }
    }
    return ret;
  }

  public static final String formatTabTitle(String title, int count, boolean selected) {
    // Selected titles are black, and others use the secondary color written as rgb(r,g,b). The
    // title is inserted as is, so any HTML in it is rendered.
    String color = selected ? "#000000" : "rgb(" + secondaryColor.getRed()
        + "," + secondaryColor.getGreen() + ","
        + secondaryColor.getBlue() + ")";
    return "<HTML><FONT color=\"" + color + "\">" + title + "<B> (" + count
        + ")</BR></FONT></HTML>";
  }

  public static final DocumentListener createDocumentListener(Runnable runnable) {
    return new RunnableDocumentListener(runnable);
  }

  public static final JLabel createIconButton(ImageIcon defaultIcon,
      ImageIcon hotIcon, String toolTip, Runnable action) {
    // The label acts as a button: its hover listener receives the action along with both the hot
    // and default icons.
    JLabel closeLabel = new JLabel(defaultIcon);
    closeLabel.setToolTipText(toolTip);
    closeLabel.addMouseListener(new HoverIconListener(closeLabel, action,
        hotIcon, defaultIcon));
    return closeLabel;
  }

  public static final JComponent createSpacer(int width) {
    Dimension dim = new Dimension(width, 2);
    // Equal minimum, preferred and maximum sizes keep the filler at exactly width by 2 pixels in
    // any layout.
    JComponent spacer = new Box.Filler(dim, dim, dim);
    return spacer;
  }

  public static final String toCenteredHtml(String text) {
    return "<HTML><DIV align=\"center\">" + text + "</DIV></HTML>";
  }

  public static final int getTextHeight(Font font) {
    // The render context is taken once from an offscreen image's graphics and reused for every
    // font measured.
    if (fontRenderContext == null) {
      BufferedImage img = new BufferedImage(100, 100,
          BufferedImage.TYPE_INT_ARGB);
      Graphics2D g2 = GraphicsEnvironment.getLocalGraphicsEnvironment()
          .createGraphics(img);
      fontRenderContext = g2.getFontRenderContext();
    }
    // Measures a fixed sample string with tall and descending letters rather than any caller text,
    // so the result covers both ascent and descent. The fractional height is truncated to an int.
    Rectangle2D bounds = font.getStringBounds("XIjpg_\u00c9", fontRenderContext);
    return (int) bounds.getHeight();
  }
}
