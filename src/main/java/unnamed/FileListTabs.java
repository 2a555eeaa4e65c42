/*
 * Hand-painted horizontal tab strip in which each ListEntry is one tab, identified by the ID held
 * in its lineNumber. Each paint both draws the tabs and records every tab's x start and width in
 * the entry; ensureTabVisible, tabIndexAt and dropIndexAt later read those recorded positions, so
 * they reflect the most recent paint. Selection changes are reported to the owning MainFrame
 * through showTab, and close requests go to it as arrays of IDs. When tabs exceed the panel width,
 * scrollOffset shifts the drawing left and an arrow box at the right edge shows how many tabs are
 * cut off. File-change events flag a tab, record its ID in notifiedIds and wake any thread waiting
 * on NOTIFY_LOCK.
 */
package unnamed;

import com.xtcorp.xtlnf.FastGradientPaint;
import com.xtcorp.xtlnf.XtTheme;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class FileListTabs extends JPanel implements EntryCallback {

	/**
	 * ListEntry objects in display order; paint stores each tab's x start in columnIndex and its
	 * width in rowIndex.
	 */
	List tabs = new ArrayList();
	/**
	 * Index of the highlighted tab; removeTab sets it to -1 when the last tab is removed.
	 */
	int selectedIndex = 0;
	/**
	 * Tab under the pointer, or -1; together with closeHover it chooses between the normal and hot
	 * close images.
	 */
	int hoverIndex = -1;
	boolean closeHover = false;
	/**
	 * Set by paint when any tab lies partly outside the panel; it switches on the arrow box and
	 * widens the right margin that paint keeps when scrolling.
	 */
	boolean overflowing = false;
	boolean arrowPressed = false;
	MainFrame tabListener = null;
	private final Font tabFont;
	private final Paint inactivePaint;
	private final Paint activePaint;
	private final Paint barPaint;
	private final Paint rightFadePaint;
	private final Paint leftFadePaint;
	TabPopupMenu tabScroller = null;
	/**
	 * Mode flags changed only through setScrolling; every call in this class passes at most one
	 * true.
	 */
	boolean scrollingRight = false;
	boolean scrollingLeft = false;
	/**
	 * Pixels by which the strip is drawn shifted left; paint resets it to 0 whenever every tab
	 * fits.
	 */
	int scrollOffset = 0;
	int dragIndex = -1;
	/**
	 * Tab index before which paint draws the drop marker, or -1 for none; any index at or past
	 * tabs.size() puts the marker after the last tab.
	 */
	int pinnedIndex = -1;
	/**
	 * Integer IDs of tabs currently flagged as externally modified.
	 */
	HashSet notifiedIds = new HashSet(4);
	private Thread notifierThread = null;
	boolean windowActive = true;
	final int closeIconWidth;
	private static final Dimension TAB_SIZE = new Dimension(100, 22);
	private static final Dimension EMPTY_SIZE = new Dimension(0, 0);
	private static final Color INACTIVE_BORDER_COLOR = new Color(130, 130, 130);
	public static final Color ACCENT_COLOR = new Color(102, 181, 239);
	private static final Composite DIM_COMPOSITE;
	private static final Image CLOSE_ICON;
	private static final Image CLOSE_ICON_HOT;
	static final Object NOTIFY_LOCK;
	static {
	  // 30% opacity for a flagged tab's text and icon while the window is inactive.
	  DIM_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3F);
	  CLOSE_ICON = new ImageIcon(XtToolkit.getPicsFile("gfx_tab_close.png")).getImage();
	  CLOSE_ICON_HOT = new ImageIcon(XtToolkit.getPicsFile("gfx_tab_close_hot.png")).getImage();
	  NOTIFY_LOCK = new Object();
	}

	/**
	 * Starts the notifier thread immediately, so it runs from construction onwards.
	 */
	public FileListTabs(MainFrame tabListener){
		this.tabListener = tabListener;
		JLabel label = new JLabel();
		tabFont = label.getFont();
		Color lightGray = new Color(252, 252, 252);
		Color darkGray = new Color(186, 186, 186);
		Color white = new Color(255, 255, 255);
		inactivePaint = new FastGradientPaint(lightGray, darkGray, true);
		activePaint = new FastGradientPaint(white, ACCENT_COLOR, true);
		barPaint = new FastGradientPaint(new Color(212, 212, 212), getBackground(), true);
		// Background colour with alpha 10, so each fade runs from nearly transparent to solid
		// background.
		Color c2 = new Color(getBackground().getRed(), getBackground().getGreen(), getBackground().getBlue(), 10);
		rightFadePaint = new FastGradientPaint(c2, getBackground(), false);
		leftFadePaint = new FastGradientPaint(getBackground(), c2, false);
		tabScroller = new TabPopupMenu(this);
		notifierThread = new RefreshThread(this, "LogMX_FileModifGUITabNotifier");
		notifierThread.start();
		addMouseListener(new ListMouseHandler(this));
		addMouseMotionListener(new TabsMouseMotionListener(this));
		closeIconWidth = CLOSE_ICON.getWidth(null);
	}

	public final void selectPrevious(){
		if (tabs.size() <= 1){
			return;
		}
		// Wraps around: with 4 tabs, previous of index 0 is 3.
		int idx = selectedIndex == 0 ? tabs.size() - 1 : selectedIndex - 1;
		ensureTabVisible(idx);
	}

	public final void selectNext(){
		if (tabs.size() <= 1){
			return;
		}
		// Wraps around: with 4 tabs, next of index 3 is 0.
		int idx = selectedIndex == tabs.size() - 1 ? 0 : selectedIndex + 1;
		ensureTabVisible(idx);
	}

	/**
	 * Removes the tab locally without asking MainFrame; fromCaller decides whether the new
	 * selection is reported.
	 */
	public final void removeTab(int lineNumber, boolean fromCaller){
		int index;
		if ((index = indexOfId(lineNumber)) == -1){
			return;
		}
		tabs.remove(index);
		// The tab that slid into the removed slot becomes selected, or the new last tab if the
		// removed one was last: removing index 2 of 3 selects 1.
		if (index >= tabs.size()){
			selectedIndex = tabs.size() - 1;
		}
		else{
			selectedIndex = index;
		}
		repaint();
		if (fromCaller){
			notifyActiveTab();
		}
	}

	public final void setTabIcon(int lineNumber, ImageIcon icon){
		int index;
		if ((index = indexOfId(lineNumber)) >= 0){
			Image img = null;
			if (icon != null){
				img = icon.getImage();
			}
			((ListEntry)tabs.get(index)).icon = img;
			repaint();
		}
	}

	/**
	 * Linear search that returns the first match, or logs a warning and returns -1.
	 */
	private int indexOfId(int lineNumber){
		for(int i = 0; i < tabs.size(); i++){
			if (((ListEntry)tabs.get(i)).lineNumber == lineNumber){
				return i;
			}
		}
		System.err.println("Warning: no tab found with ID=" + lineNumber);
		return -1;
	}

	final void ensureTabVisible(int index){
		if (index >= tabs.size()){
			System.err.println("invalid tab index in \"ensureTabIsVisible()\"");
		}
		else{
			ListEntry entry = (ListEntry)tabs.get(index);
			int entryEnd = entry.columnIndex + entry.rowIndex;
			// A tab counts as visible when its right edge is at least 20 px past scrollOffset and
			// its left edge starts at least 50 px before the right end. With offset 100 and width
			// 400, a tab at 30 of width 60 ends at 90 < 120, so the offset jumps to 30.
			if ((entryEnd >= (scrollOffset + 20)) && (entry.columnIndex <= (scrollOffset + getWidth()) - 50)){
			}
			else{
				scrollOffset = entry.columnIndex;
				repaint();
			}
		}
		// Selection and notification happen only when the index actually changes.
		if (selectedIndex == index){
			return;
		}
		selectedIndex = index;
		repaint();
		notifyActiveTab();
	}

	public final void showTabById(int lineNumber){
		int index;
		if ((index = indexOfId(lineNumber)) >= 0){
			ensureTabVisible(index);
		}
	}

	/**
	 * IDs are passed in display order; this class itself does not remove the tabs here.
	 */
	public final void closeAllTabs(){
		int[] orderedIds = new int[tabs.size()];
		int i = 0;
		for(Iterator iter = tabs.iterator(); iter.hasNext(); ){
			ListEntry entry = (ListEntry)iter.next();
			int id = entry.lineNumber;
			orderedIds[i++] = id;
		}
		tabListener.closeTabs(orderedIds);
	}

	public final void closeCurrentTab(){
		closeTab(selectedIndex);
	}

	/**
	 * Passes closeTabs the IDs of every tab except the one at index, in display order; with one
	 * tab the array is empty.
	 */
	final void closeTab(int index){
		int[] closingIds = new int[tabs.size() - 1];
		int i = 0;
		int pos = 0;
		for(Iterator iter = tabs.iterator(); iter.hasNext(); ){
			ListEntry entry = (ListEntry)iter.next();
			if (pos != index){
				int id = entry.lineNumber;
				closingIds[i++] = id;
			}
			pos++;
		}
		tabListener.closeTabs(closingIds);
	}

	/**
	 * Appends at the right end without changing selection or notifying MainFrame.
	 */
	public final void addTab(String name, String displayText, int lineNumber, ResultType type){
		tabs.add(new ListEntry(this, name, displayText, lineNumber, type));
		updateUI();
		repaint();
	}

	/**
	 * Sends -1 when there are no tabs.
	 */
	private void notifyActiveTab(){
		int selectedId = -1;
		if (!tabs.isEmpty()){
			selectedId = ((ListEntry)tabs.get(selectedIndex)).lineNumber;
		}
		tabListener.showTab(selectedId);
	}

	/**
	 * Changes only the session layout and mode flags; scrollOffset is untouched.
	 */
	protected final void scrollLeft(){
		tabListener.getSessionManager().showTopHalf();
		setScrolling(true, false);
	}

	protected final void scrollRight(){
		tabListener.getSessionManager().showBottomOnly();
		setScrolling(false, true);
	}

	protected final void stopScroll(){
		// The toolbar is shown again and laid out first, so the restored dividers keep its height out
		// of the split.
		setScrolling(false, false);
		tabListener.validate();
		tabListener.getSessionManager().restoreDividers();
	}

	public final boolean isScrollingRight(){
		return scrollingRight;
	}

	public final boolean isScrollingLeft(){
		return scrollingLeft;
	}

	/**
	 * The help menu is told it is maximized unless the right mode is on.
	 */
	protected final void setScrolling(boolean left, boolean right){
		scrollingLeft = left;
		scrollingRight = right;
		tabScroller.updateItems();
		tabListener.getHelpMenu().setMaximizedState(!right);
	}

	/**
	 * Marks the level as modified even when no tab has its ID. Repeated events for an already
	 * flagged tab change nothing more, and nothing here repaints.
	 */
	public final void accept(FileChangeEvent event){
		event.getLevel().modified = true;
		int lineNumber = event.getLevel().getId();
		int index;
		if ((index = indexOfId(lineNumber)) < 0){
		}
		else{
			ListEntry entry = (ListEntry)tabs.get(index);
			if (!entry.selected){
				entry.selected = true;
				entry.text = "<HTML><B>File externally modified: </B><BR>" + entry.displayText + "</HTML>";
				Integer invkey = new Integer(lineNumber);
				notifiedIds.add(invkey);
				// notifyAll needs the monitor; waiting threads resume only after this block exits.
				synchronized(NOTIFY_LOCK){
					NOTIFY_LOCK.notifyAll();
				}
			}
		}
	}

	public final void resetScroll(){
		setScrolling(false, false);
	}

	/**
	 * Reverses accept: clears the flag, restores the plain text and drops the ID; Integer equality
	 * by value lets the removal match.
	 */
	public final void clearModified(int lineNumber){
		int index;
		if ((index = indexOfId(lineNumber)) < 0){
			return;
		}
		ListEntry entry = (ListEntry)tabs.get(index);
		entry.selected = false;
		entry.text = entry.displayText;
		Integer invkey = new Integer(lineNumber);
		notifiedIds.remove(invkey);
		repaint();
	}

	@Override
	public final Dimension getPreferredSize(){
		// An empty strip collapses to zero size.
		if (tabs.isEmpty()){
			return EMPTY_SIZE;
		}
		return TAB_SIZE;
	}

	@Override
	public final void paint(Graphics g){
		super.paint(g);
		int panelWidth = getWidth();
		
		if ((selectedIndex >= 0) && (selectedIndex < tabs.size())){
			ListEntry entry;
			// Uses the positions recorded by the previous paint; if the last tab ends inside the
			// panel, everything fits and scrolling is dropped.
			if ((((ListEntry)(entry = (ListEntry)tabs.get(tabs.size() - 1))).columnIndex + entry.rowIndex) < panelWidth){
				scrollOffset = 0;
			}
			else{
				ListEntry entry2 = (ListEntry)tabs.get(selectedIndex);
				// Screen x of the selected tab's right edge.
				int activeStart = entry2.columnIndex + entry2.rowIndex - scrollOffset;
				int gap2 = panelWidth - activeStart;
				// Moves the selected tab's right edge to 5 px (40 px when overflowing) before the
				// panel edge. Width 400, tab ending at 500, offset 0: 0-(-100-5)=105, plus 25 on
				// first overflow is 130; the next paints settle it at 140.
				scrollOffset -= (gap2 - (5 + (overflowing ? 35 : 0)));
				if (scrollOffset < 0){
					scrollOffset = 0;
				}
				if (scrollOffset > 0){
					if (!overflowing){
						scrollOffset += 25;
					}
					overflowing = true;
				}
			}
		}
		Graphics2D g2D = (Graphics2D)g;
		g2D.setPaint(barPaint);
		// Only the top half of the bar gets the gradient.
		g2D.fillRect(0, 0, panelWidth, getHeight() / 2);
		// Tabs are drawn in strip coordinates; the shift is undone after the loop.
		g2D.translate(-scrollOffset, 0);
		g2D.setRenderingHints(UiUtils.renderingHints);
		g2D.setFont(tabFont);
		FontRenderContext frc = g2D.getFontRenderContext();
		int x = 0;
		int hiddenCount = 0;
		int pinX = -1;
		Composite orig = g2D.getComposite();
		for(int idx = 0; idx < tabs.size(); ){
			ListEntry entry = (ListEntry)tabs.get(idx);
			boolean dimmed = entry.selected && !windowActive;
			if (pinnedIndex == idx){
				pinX = x;
			}
			Rectangle2D textBounds = tabFont.getStringBounds(entry.name, frc);
			int textWidth = (int)textBounds.getWidth();
			// Room for icon, text and close icon, at least 50 px: text 40 px wide gives 76, text
			// 10 px wide gives 50.
			int tabWidth = Math.max(textWidth + 36, 50);
			int tabX = x;
			int tabEnd = tabX + tabWidth;
			entry.columnIndex = tabX;
			entry.rowIndex = tabWidth;
			g2D.setPaint((selectedIndex != idx) ? inactivePaint : activePaint);
			g2D.fillRoundRect(tabX, 2, tabWidth, 21, 8, 6);
			g2D.setColor((selectedIndex != idx) ? INACTIVE_BORDER_COLOR : ACCENT_COLOR);
			g2D.drawRoundRect(tabX, 2, tabWidth, 22, 8, 6);
			// The close icon appears only on the hovered or selected tab.
			if ((hoverIndex != idx) && (selectedIndex != idx)){
			}
			else{
				int closeX = tabEnd - 14;
				g2D.drawImage((!closeHover || (hoverIndex != idx)) ? CLOSE_ICON : CLOSE_ICON_HOT, closeX, 8, this);
			}
			if (dimmed){
				g2D.setComposite(DIM_COMPOSITE);
			}
			g2D.setColor(Color.BLACK);
			g2D.drawString(entry.name, tabX + 18, 17);
			if (entry.icon != null){
				g2D.drawImage(entry.icon, tabX + 2, 4, this);
			}
			g2D.setComposite(orig);
			// Counts tabs cut by either panel edge; this count is the number drawn in the arrow
			// box.
			if ((tabX - scrollOffset < 0) || ((tabEnd - scrollOffset) > panelWidth)){
				hiddenCount++;
			}
			x = tabEnd;
			idx++;
		}
		overflowing = hiddenCount != 0;
		// A marker index past the last tab sits at the end of the strip.
		if (pinnedIndex >= 0 && pinX < 0){
			pinX = x;
		}
		if (pinX >= 0){
			g2D.drawImage(UiUtils.downImage, pinX - 5, 0, this);
		}
		// Back to screen coordinates for the fades and the arrow box.
		g2D.translate(scrollOffset, 0);
		if (scrollOffset > 0){
			g2D.setPaint(leftFadePaint);
			g2D.fillRect(0, 0, 30, 22);
		}
		if (overflowing){
			g2D.setPaint(rightFadePaint);
			g2D.fillRect(panelWidth - 50, 0, 30, 22);
			g2D.setPaint(getBackground());
			g2D.fillRect(panelWidth - 20, 0, 20, 22);
			if (arrowPressed){
				g2D.setPaint(XtTheme._PRIMARY2);
				g2D.fillRect(panelWidth - 20, 1, 18, 19);
				g2D.setColor(XtTheme._PRIMARY1);
				g2D.drawRect(panelWidth - 20, 1, 18, 19);
			}
			g2D.setColor(Color.BLACK);
			int arrowBoxStart = panelWidth - 15;
			String countText = "" + hiddenCount;
			int extraXPosition = panelWidth - 15;
			g2D.drawString(countText, extraXPosition, 19);
			// Two chevrons, 5 px apart, above the hidden-tab count.
			for(int idx = 1; idx <= 2; idx++){
				extraXPosition = arrowBoxStart;
				g2D.drawPolyline(new int[]{extraXPosition, extraXPosition + 3, extraXPosition}, new int[]{3, 6, 9}, 3);
				arrowBoxStart += 5;
			}
		}
	}

	/**
	 * The arrow box is the rightmost 20 px and exists only while overflowing.
	 */
	boolean isOverArrow(int x){
		if (overflowing && x > getWidth() - 20){
			return true;
		}
		return false;
	}

	int tabIndexAt(int x, int y){
		// Hits start at y=2, the tab tops. Bounds are strict, so the exact pixel between two tabs
		// returns -1, and closeHover changes only on a hit.
		if (y >= 2){
			int pos = x + scrollOffset;
			int tabStart = 0;
			for(int idx = 0; idx < tabs.size(); idx++){
				int tabEnd = tabStart + ((ListEntry)tabs.get(idx)).rowIndex;
				if (pos > tabStart && pos < tabEnd){
					// true when the pointer is over the close icon of this tab
					closeHover = y > 6 && y < 8 + closeIconWidth + 2 && pos > tabEnd - 14 - 2 && pos < tabEnd;
					return idx;
				}
				tabStart = tabEnd;
			}
		}
		return -1;
	}

	/**
	 * index must be a valid position in tabs.
	 */
	void closeTabAt(int index){
		tabListener.closeTabAt(((ListEntry)tabs.get(index)).lineNumber);
	}

	void toggleScrollRight(){
		if (scrollingRight){
			stopScroll();
			return;
		}
		scrollRight();
	}

	/**
	 * Left half of a tab gives its index, right half the next one, and anything past the end gives
	 * tabs.size(). Widths 60 and 80: x=20 gives 0, x=40 gives 1, x=150 gives 2.
	 */
	int dropIndexAt(int x){
		int pos = x + scrollOffset;
		if (pos <= 0){
			return 0;
		}
		int tabStart = 0;
		for(int idx = 0; idx < tabs.size(); idx++){
			ListEntry entry = (ListEntry)tabs.get(idx);
			int tabEnd = tabStart + entry.rowIndex;
			int tabMiddle = tabEnd - entry.rowIndex / 2;
			if (pos >= tabStart && pos <= tabMiddle){
				return idx;
			}
			if (pos > tabMiddle && pos < tabEnd){
				return idx + 1;
			}
			tabStart = tabEnd;
		}
		return tabs.size();
	}
}
