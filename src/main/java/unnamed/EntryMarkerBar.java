/*
 * Panel that draws a vertical strip of coloured markers for error, warning, found and marked
 * entries, plus a small summary square. The add methods append an IndexedEntry to the matching
 * list, skipping a repeat of the line just added. paint scales each marker index into the marker
 * area height while holding PAINT_LOCK. hoverMarkerNear and countsTooltip supply hover and tooltip
 * data, and reset clears every list.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public final class EntryMarkerBar extends JPanel {
  /**
   * Main frame whose loading state is checked; paint draws only the plain panel while it loads.
   */
  MainFrame model = null;

  /**
   * Each list is expected in ascending index order; hoverMarkerNear depends on it.
   */
  List errors = new ArrayList(), warnings = new ArrayList(), found = new ArrayList(), marked = new ArrayList();

  /**
   * Per-kind visibility switches read by paint; turning one off hides that kind but keeps its
   * markers.
   */
  boolean showErrors = true, showWarnings = true, showFound = true, showMarked = true;

  /**
   * Line of the last marker added to each list; an add whose line equals it is dropped, so only
   * consecutive repeats are filtered, and -1 after a clear lets the next add through.
   */
  private int lastErrorLine = -1, lastWarningLine = -1, lastFoundLine = -1, lastMarkedLine = -1;

  /**
   * Marker under the mouse, set by hoverMarkerNear and cleared by reset or clearHoveredMarker;
   * null when none.
   */
  IndexedEntry hoveredMarker = null;

  FilterMenu tooltipHandler = null;

  /**
   * Markers are drawn at 50% opacity and the outline frame at 25%.
   */
  private static final AlphaComposite STRONG_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F),
      WEAK_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25F);

  private static final Color GRAY_COLOR = new Color(130, 130, 130), FOUND_COLOR = new Color(0,
      128, 255);

  public static final Color MARKED_COLOR = Color.GREEN;

  public static final Object PAINT_LOCK = new Object();

  private static final ImageIcon FILTER_ICON = new ImageIcon(XtToolkit
          .getPicsFile("gfx_outline_filter.png"));

  public EntryMarkerBar(MainFrame model) {
    this.setBorder(BorderFactory.createEmptyBorder(
        0, 0 + 1, 0, 0 + 1));
    this.setOpaque(true);
    this.model = model;

    this.tooltipHandler = new FilterMenu(this);
    addMouseMotionListener(new TimelineTooltipListener(this));

    addMouseListener(new MarkerClickListener(this));
  }

  public final void clearErrorsAndWarnings() {
    this.errors.clear();
    this.warnings.clear();
    this.lastErrorLine = -1;
    this.lastWarningLine = -1;
  }

  public final void clearFound() {
    this.lastFoundLine = -1;
    this.found.clear();
  }

  public final void clearMarked() {
    this.lastMarkedLine = -1;
    this.marked.clear();
  }

  /**
   * Example: addError(7, a) followed by addError(7, b) keeps only a, but addError(7, a),
   * addError(8, c), addError(7, b) keeps all three.
   */
  public final void addError(int line, LogEntry entry) {
    if (this.lastErrorLine != line) {
      this.errors.add(new IndexedEntry(this, line, entry));
      this.lastErrorLine = line;
    }
  }

  public final void addWarning(int line, LogEntry entry) {
    if (this.lastWarningLine != line) {
      this.warnings.add(new IndexedEntry(this, line, entry));
      this.lastWarningLine = line;
    }
  }

  public final void addFound(int line, LogEntry entry) {
    if (this.lastFoundLine != line) {
      this.found.add(new IndexedEntry(this, line, entry));
      this.lastFoundLine = line;
    }
  }

  public final void addMarked(int line, LogEntry entry) {
    if (this.lastMarkedLine != line) {
      this.marked.add(new IndexedEntry(this, line, entry));
      this.lastMarkedLine = line;
    }
  }

  @Override
  public final void paint(Graphics g) {
    super.paint(g);
    
    // With entry outlines turned off in AppConfig, or while the model loads, nothing beyond the
    // plain panel is painted.
    if (!AppConfig.entriesOutline || this.model.isLoading())
      return;
    
    g.drawImage(FILTER_ICON.getImage(), 0, 20 - 15 - 2, null, null);
    
    Graphics2D g2 = (Graphics2D) g;
    
    Color marker = null;
    // The summary square takes the colour of the most severe non-empty list, in the order errors,
    // warnings, found; marked entries never colour it.
    if (!this.errors.isEmpty())
      marker = LogLevels.RED_COLOR;
    else if (!this.warnings.isEmpty())
      marker = LogLevels.AMBER_COLOR;
    else if (!this.found.isEmpty())
      marker = FOUND_COLOR;
    
    if (marker != null) {
      g2.setColor(marker);
      g2.fillRect(2, 20, 7, 7);
      
      g2.setColor(marker.darker());
      g2.drawRect(2, 20, 7, 7);
    }
    
    // The lists are iterated while holding PAINT_LOCK, so code that changes them under the same
    // lock cannot run in the middle of a draw.
    synchronized (PAINT_LOCK) {
      int yRange = getMarkerAreaHeight();
      if (yRange > 0) {
        g2.setComposite(STRONG_COMPOSITE);
        // Drawing order sets stacking: warnings first, then errors, found and marked, so later
        // kinds cover earlier ones at the same y.
        if (this.showWarnings)
          drawMarkers(this.warnings.iterator(), LogLevels.AMBER_COLOR, g2, yRange);
        if (this.showErrors)
          drawMarkers(this.errors.iterator(), LogLevels.RED_COLOR, g2, yRange);
        if (this.showFound)
          drawMarkers(this.found.iterator(), FOUND_COLOR, g2, yRange);
        if (this.showMarked)
          drawMarkers(this.marked.iterator(), MARKED_COLOR, g2, yRange);
      }
    }
    
    g2.setComposite(WEAK_COMPOSITE);
    g2.setColor(GRAY_COLOR);
    g2.drawRect(-5, 20 - 4, 20, 15);
  }

  private final void drawMarkers(Iterator it, Color color, Graphics2D g, int yRange) {
    IndexedEntry marker = null;
    
    int y;
    while (it.hasNext()) {
      // marker indexes are scaled to a 0..512 range
      y = (yRange * (marker = (IndexedEntry) it.next()).index) >> 9;
      
      g.setColor(color);
      g.fillRect(0, y + 20 + 10 + 1, 9 + 1, 4);
      
      g.setColor(color.darker());
      g.drawRect(0, y + 20 + 10 + 1, 9 + 1, 4);
    }
  }

  final int getMarkerAreaHeight() {
    // A 31 px top offset and 20 px at the bottom are reserved, so the largest scaled y plus 31
    // lands 20 px above the bottom edge; paint skips markers when this is zero or less.
    return getHeight() - 31 - 20;
  }

  public final void reset() {
    clearErrorsAndWarnings();
    clearFound();
    clearMarked();
    
    repaint();
    
    this.hoveredMarker = null;
  }

  /**
   * The entry argument is ignored; the method always clears the hovered marker and returns null.
   */
  static IndexedEntry clearHoveredMarker(EntryMarkerBar bar, IndexedEntry entry) {
    bar.hoveredMarker = null;
    return null;
  }

  /**
   * Builds an HTML tooltip with the current size of each of the four lists.
   */
  static String countsTooltip(EntryMarkerBar bar) {
    return "<HTML><B>Errors: </B>" + bar.errors.size() + "<BR><B>Warnings: </B>"
        + bar.warnings.size() + "<BR><B>Found: </B>" + bar.found.size() + "<BR><B>Marked: </B>"
        + bar.marked.size() + "</HTML>";
  }

  // Looks for a marker near the given position; markers are expected in ascending order.
  static boolean hoverMarkerNear(EntryMarkerBar bar, int position, int tolerance, Iterator it,
      String kind) {
    // Both ends are exclusive: with position 100 and tolerance 3, indexes 98 to 102 match.
    int min = position - tolerance;
    int max = position + tolerance;
    while (it.hasNext()) {
      IndexedEntry marker;
      int index;
      // The first marker beyond min decides: below max it becomes hovered; otherwise later markers
      // in an ascending list are larger still, so the search stops with false without touching
      // cursor or hoveredMarker.
      if ((index = (marker = (IndexedEntry) it.next()).index) > min) {
        if (index < max) {
          bar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          bar.setToolTipText("Go to this " + kind + " entry (#" + marker.entry.getId()
              + ")");
          bar.hoveredMarker = marker;
          return true;
        }
        return false;
      }
    }
    return false;
  }
}
