/*
 * Custom-painted strip of three tabs, Merge, Tail and Encoding, with gradient fills and curved
 * separators. paint reads the hoveredTab, selectedTab and highlighted fields and the shared
 * enabled flags to choose each tab's fill and label font. tabAt maps a point back to a tab index
 * using the same 20 px inset and 100 px tab width.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class SettingsTabBar extends JPanel {
  static final String[] tabNames = { "Merge", "Tail", "Encoding" };

  static final String[] tabTitles = { "File merge settings", "Tail settings (monitor end of file only)",
      "Encoding settings (specific charset to use)" };
  
  /**
   * Static, so the enabled state is shared by every SettingsTabBar; isTabEnabled reads it without
   * an instance.
   */
  private static final boolean[] tabEnabled = { false, false, false };

  /**
   * The bold font is used for the hovered tab's label.
   */
  private final Font normalFont = new JLabel().getFont(), boldFont = this.normalFont.deriveFont(Font.BOLD);

  private final Color borderColor = getBackground().darker();

  private final Color hoverBackgroundColor = UiUtils.scaleColor(getBackground(), 0.95F),
      blueColor = new Color(82, 140, 236), lightBlueColor = new Color(113, 164, 240);

  /**
   * -1 means no tab is hovered or selected.
   */
  int hoveredTab = -1, selectedTab = -1;

  /**
   * When true, paint adds top border lines, a bold label on the hovered tab and white edge
   * highlights.
   */
  boolean highlighted = false;

  public SettingsTabBar(OpenFileDialog store) {
    super(null);

    addMouseListener(new TabMouseListener(this, store));
    addMouseMotionListener(new TooltipMouseMotionListener(this));
  }

  public final void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    
    repaint();
  }

  public static boolean isTabEnabled(int tab) {
    return SettingsTabBar.tabEnabled[tab];
  }

  public final void setTabEnabled(int tab, boolean enabled) {
    tabEnabled[tab] = enabled;
    
    repaint();
  }

  @Override
  public final Dimension getPreferredSize() {
    // 350 px preferred width: the 20 px inset, three 100 px tabs and 30 px for the last separator
    // curve.
    return new Dimension(350, 1);
  }

  @Override
  public final void paint(Graphics g) {
    super.paint(g);
    
    Graphics2D g2;
    (g2 = (Graphics2D) g).setRenderingHints(UiUtils.renderingHints);
    
    if (this.highlighted) {
      g2.setColor(this.borderColor);
      g2.drawLine(0, 0, getWidth(), 0);
      g2.setColor(Color.WHITE);
      g2.drawLine(0, 1, getWidth(), 1);
    }

    // Tabs start 20 px in and are 100 px wide and 20 px high. tabAt relies on the same
    // geometry.
    g2.translate(20, 0);
    g2.setFont(this.normalFont);
    FontRenderContext frc = g2.getFontRenderContext();

    Rectangle2D b;
    String s = null;
    int x = 0;
    Paint tabBorderPaint = null, tabPaint = null;
    int tabWidth = 100;
    // Separator curve from (0,20) up to (30,-1); the closed copy adds the top-left corner so it
    // can be filled with the tab's paint.
    CubicCurve2D.Float line = new CubicCurve2D.Float(0.0F, 20.0F, 19.0F, 20.0F, 11.0F, -1.0F,
        30.0F, -1.0F);
    GeneralPath linePath = new GeneralPath(line), linePathClosed = (GeneralPath) linePath.clone();
    linePathClosed.lineTo(0.0F, 0.0F);
    linePathClosed.closePath();

    // Tabs are painted right to left, so each tab's separator and curved fill, placed at its right
    // edge, overlap the already-painted neighbour to the right.
    int i = tabNames.length - 1;
    while (i >= 0) {
      x = 100 * i;

      boolean hovered = this.highlighted && i == this.hoveredTab;

      // Fill priority: enabled tabs get a blue gradient, lighter when selected; otherwise a
      // hovered tab is plain white; otherwise a gradient towards the background, using
      // hoverBackgroundColor when selected.
      if (tabEnabled[i]) {
        Color c = i == this.selectedTab ? this.lightBlueColor : this.blueColor;
        
        tabPaint = tabBorderPaint = new GradientPaint(0.0F, 0.0F, Color.WHITE, 0.0F, 20.0F, c,
            false);
      } else if (hovered) {
        tabPaint = tabBorderPaint = Color.WHITE;
      } else {
        Color c = i == this.selectedTab ? this.hoverBackgroundColor : getBackground();
        tabPaint = tabBorderPaint = new GradientPaint(0.0F, 0.0F, Color.WHITE, 0.0F, 20.0F, c,
            false);
      }
      
      g2.setPaint(tabPaint);
      
      GeneralPath tab = new GeneralPath();
      tab.moveTo(x, 0.0F);
      tab.lineTo(x, 20.0F - 5.0F);
      tab.quadTo(x, 20.0F, 20.0F - 15.0F, 20.0F);
      tab.lineTo(x + 100, 20.0F);
      tab.lineTo(x + 100, 0.0F);
      tab.closePath();
      g2.fill(tab);
      
      g2.setColor(Color.BLACK);
      g2.setFont(hovered ? this.boldFont : this.normalFont);
      
      b = this.normalFont.getStringBounds(s = tabNames[i], frc);
      // The label is centred in the tab, then shifted 7 px for the first tab or 15 px for the
      // others. Example: tab 1 (x=100) with a 40 px text gives 15 + (200+100-40)/2 = 145.
      g2.drawString(s, (i == 0 ? 7 : 15) + (int) (x + x + tabWidth - b.getWidth()) / 2,
          (int) (20.0 + b.getHeight()) / 2 - 2);
      
      x += tabWidth;
      {
        // The border stroke is drawn, then fainter copies 1 to 3 px right as a shadow, and then,
        // at full opacity, the closed curve region is filled with the tab's paint.
        g2.setColor(this.borderColor);
        g2.draw(linePath.createTransformedShape(AffineTransform.getTranslateInstance(x, 0.0)));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3F));
        g2.draw(linePath.createTransformedShape(AffineTransform.getTranslateInstance(x + 1, 0.0)));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.1F));
        g2.draw(linePath.createTransformedShape(AffineTransform.getTranslateInstance(x + 2, 0.0)));
        g2.draw(linePath.createTransformedShape(AffineTransform.getTranslateInstance(x + 3, 0.0)));

        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));
        g2.setPaint(tabBorderPaint);
        g2.fill(linePathClosed.createTransformedShape(AffineTransform.getTranslateInstance(x, 0.0)));
      }
      i--;
    }

    // Outline along the left edge and bottom of all tabs, ending at x = 300.
    GeneralPath tab = new GeneralPath();
    tab.moveTo(0.0F, 0.0F);
    tab.lineTo(0.0F, 20.0F - 5.0F);
    tab.quadTo(0.0F, 20.0F, 20.0F - 15.0F, 20.0F);
    tab.lineTo(tabWidth * tabNames.length, 20.0F);

    g2.setColor(this.borderColor);
    g2.draw(tab);

    // A white copy of the outline, extended 2 px and shifted 1 px left and down, plus a separator
    // curve clipped to a 30 by 21 box at x = 302.
    if (this.highlighted) {
      x = tabWidth * tabNames.length + 2;
      tab.lineTo(x, 20.0F);
      g2.setColor(Color.WHITE);
      g2.draw(tab.createTransformedShape(AffineTransform.getTranslateInstance(-1.0, 1.0)));

      g2.setClip(x, 1, 20 + 10, 20 + 1);
      g2.draw(linePath.createTransformedShape(AffineTransform.getTranslateInstance(x, 1.0)));
    }
  }

  // Returns the index of the tab under the given point, or -1 if there is none.
  static int tabAt(int x, int y) {
    // Example: (150,15) has x > 40 and y >= 10, so x becomes 139 and (139-20)/100 = 1, the Tail
    // tab. The 18 px shift in the upper half and 11 px in the lower half follow the slanted
    // separators.
    if (y <= 20 && x >= 20) {
      if (x > 40)
        x -= y < 10 ? 18 : 11;

      int tab;
      if ((tab = (x - 20) / 100) < 0 || tab >= tabNames.length)
        tab = -1;
      return tab;
    }
    return -1;
  }
}
