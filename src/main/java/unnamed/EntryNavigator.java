/*
 * Drives navigation between log entries in the main window's tabs. focusEntry selects an entry's
 * table row. When the entry is hidden by the level or package selection, it asks the user, reveals
 * the entry and retries later on the Swing event thread. The search-result helpers, focusEmitter
 * and goToEntryId all end in focusEntry, while paintMarkers and refreshMarkers project row
 * positions onto the 512-step marker bar under EntryMarkerBar.PAINT_LOCK. Other methods handle
 * split-pane dividers, tail mode, exit confirmation, raw and table views, and trimming of old
 * entries, mostly through the stored frame. The saved divider fields are shared by the layout
 * methods, and a static flag guarded by wrapLock limits wrap notices to one thread.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.LogMX;
import com.tortaria.logmx.business.LevelTreeNode;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.NodeData;
import com.tortaria.logmx.mgr.AutoRefreshTask;
import com.tortaria.logmx.mgr.ExposedArrayList;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.dnd.DropTarget;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Utility class for select/move between entries.
 *
 */
public final class EntryNavigator {
	
	/**
	 * Owning main window, set once by the constructor; the instance methods reach the table, tabs,
	 * menus and split panes through it.
	 */
	MainFrame frame = null;
	/**
	 * Created on the first showSearchPanel call and reused after that.
	 */
	private StatisticsDialog focusHelper = null;
	/**
	 * Set by showWrapNotification when it starts a notification thread; while it stays true, later
	 * wrap notices only beep.
	 */
	static boolean wrapNotified = false;
	/**
	 * Divider positions saved by showTopHalf and showBottomOnly for restoreDividers; -1 means
	 * nothing has been saved yet.
	 */
	private int savedDividerTop = -1,
		savedDividerBottom = -1;
	
	/**
	 * Makes the test and set of wrapNotified one step, so concurrent callers start at most one
	 * notification thread.
	 */
	private static final Object wrapLock = new Object();
	
	/**
	 * Binds Alt+D, while the window has focus, to a FocusAction on this navigator; the root pane's
	 * hash code is appended to the action key so its name is per pane.
	 */
	public EntryNavigator(final MainFrame frame) {
		this.frame = frame;
	    final JRootPane pane = frame.getRootPane();
	    final String id = "AltDAction" + pane.hashCode();
		pane.
			getInputMap(2 /* WHEN_IN_FOCUSED_WINDOW */).
				put(KeyStroke.getKeyStroke(
					KeyEvent.VK_D,
					InputEvent.ALT_DOWN_MASK), id);
		pane.getActionMap().put(id, new FocusAction(this));
	}
	
	/**
	 * Returns true once the entry is selected or a retry has been queued. Method 0 uses the
	 * entry's display position, methods 1 and 2 let the table look it up, and any other value
	 * shows an error. On a miss with adjust set, it works out whether the level or package is
	 * hidden, offers to show it, and re-focuses later.
	 */
	protected final boolean focusEntry(
			final LogEntry ll,
			final int searchId,
			final int method,
			final boolean anim,
			final boolean adjust) {
		final LogEntriesTable table = frame.getEntryTable();
		if (method == 0) {
			int ridx = -1;
			// A position of -1 is taken as not displayed; any other value is used directly as the
			// table row.
			if ((ridx = ll.getPosition()) != -1) {
				if (anim) {
					table.setRendererSize(ll.getId(), searchId);
				}
				table.selectRow(ridx);
				return true;
			}
		} else if (method == 1
			|| method == 2) {
			// The flag passed to selectEntry is true only for method 2.
			if (table.selectEntry(ll, method == 2)) {
				return true;
			}
		} else {
			XtToolkit.dialogError("Unknown internal search method: " + method, frame);
			return false;
		}

		//---------------------------------------------------
		// Here, couldn't find entry: investigate why
		if (!adjust) {
			return false;
		}

		final int entryLevel = ll.getLogLevel().level;
		// A level counts as hidden when its file-list checkbox is unchecked, and a package when
		// the current tab's fileBusiness does not select the emitter name.
		final boolean isEntryLevelHidden =
			(!(frame.getFileList().isChecked(entryLevel)));
		final String entryPackageName = ll.getEmitter();
		final boolean isEntryPackageHidden =
			(!(frame.getCurrentTab().fileBusiness.isSelected(entryPackageName)));

		int dialogRes = 0;

		// With level and package both visible, the active filter excludes the entry and is not
		// changed here, so the user is only told: a short notice when anim is set, a modal info
		// dialog otherwise.
		if ((!isEntryLevelHidden) && (!isEntryPackageHidden)) {
			if (anim) {
				table.setRendererSize(-1, -1);
				showWrapNotification("Entry to focus is filtered");
			} else {
				XtToolkit.dialogInfo(
					"Entry to focus is currently filtered by your active filter.",
					frame);
			}
			return false;
		}

		// Both cannot be visible here, so the middle branch means only the package is hidden and
		// the last branch means both are.
		if (isEntryLevelHidden && (!isEntryPackageHidden)) {
			dialogRes = XtToolkit.dialogWarningQuestion(
				"Found entry's level is [" + ll.getLevel() + "] : this level is currently hidden.\n"
				+ "Would you like to show this level now in order to focus this entry ?",
				frame);
		} else if (!isEntryLevelHidden) {
			dialogRes = XtToolkit.dialogWarningQuestion(
				"Found entry is in package [" + entryPackageName + "] : "
				+ "this package is currently hidden.\n"
				+ "Would you like to show this package "
				+ "now in order to focus this entry ?", frame);
		} else {
			dialogRes = XtToolkit.dialogWarningQuestion(
				"Found entry's level is [" + ll.getLevel() + "] "
				+ "and is in package [" + entryPackageName + "] "
				+ ": these level and package are currently hidden.\n"
				+ "Would you like to show these level and package "
				+ "now in order to focus this entry ?" , frame);
		}
		// 0 is the YES answer; any other answer leaves filters as they are and reports a miss.
		if (dialogRes != 0 /* YES */) {
			return false;
		}
		if (isEntryLevelHidden) {
			frame.getFileList().selectChecked(entryLevel, true);
		}
		if (isEntryPackageHidden) {
			final ComponentRoot tree = frame.getLogTable();
			final LevelTreeNode node = tree.findNode(entryPackageName);
			tree.setNodeChecked(node, true /* check */, false /* ignore multi-leaf check */);
		}
		// EntryUpdateTask re-focuses later on the event thread with the same entry, search id,
		// method and anim flag; true here means a retry is queued, not that a row is selected yet.
		SwingUtilities.invokeLater(
			new EntryUpdateTask(this, ll, searchId, method, anim));
		return true;
	}

	/**
	 * Clears and refills one marker set: "found" markers when the list holds EntryFieldRef
	 * objects, "marked" markers when it holds LogEntry objects. Each entry with a display position
	 * gets a bar index from 0 to 511; entries at -1 get none. clear only requests a repaint, and
	 * only while the entries outline is enabled.
	 */
	static final void paintMarkers(
			final List searchResults,
			final FileContext ff,
			final boolean entryFieldRefs,
			final boolean clear) {
		final int totalCount = ff.entryList.size();
		// refreshMarkers holds the same lock, so these two methods do not rebuild marker sets at
		// the same time.
		synchronized (EntryMarkerBar.PAINT_LOCK) {
			final EntryMarkerBar panel = ff.result;
			if (entryFieldRefs) {
				panel.clearFound();
			} else {
				panel.clearMarked();
			}
			// With no displayed entries the set is only cleared, which also keeps the scaling
			// below from dividing by zero.
			if (totalCount != 0) {
				LogEntry ll = null;
				int ridx = 0;
				int paintedIdx = 0;
				int realIdx = 0;
				final Iterator it = searchResults.iterator();
				while (it.hasNext()) {
					if (entryFieldRefs) {
						final EntryFieldRef ref = (EntryFieldRef) it.next();
						ll = ref.getEntry();
					} else {
						ll = (LogEntry) it.next();
					}
					if ((ridx = ll.getPosition()) != -1) {
						// Scales the row onto 512 steps: for 1000 displayed entries, row 250 gives
						// 512 * 250 / 1000 = 128.
						paintedIdx = 512 * ridx / totalCount;
						if (entryFieldRefs) {
							panel.addFound(paintedIdx, ll);
						} else {
							panel.addMarked(paintedIdx, ll);
						}
					}
				}
			}
		}
		if (clear) {
			if (AppConfig.entriesOutline) {
				ff.result.repaint();
			}
		}
	}

	/**
	 * Rebuilds the tab's whole marker bar in order: error and warning markers from the displayed
	 * entries, filter matches as found markers, search results as marked markers, then one
	 * repaint.
	 */
	public static final void refreshMarkers(final FileContext ff) {
		// 1st, reset markers and paint level markers
		synchronized (EntryMarkerBar.PAINT_LOCK) {
			LogEntry ll = null;
			int flag = 0;
			int ridx = 0;
			final int totalCount = ff.entryList.size();
			final int maxLevel = LogLevels.getMaxLevel();
			final int baseLevel = LogLevels.getBaseLevel();
			int paintedIdx = 0;
			ff.result.reset();
			for (final Object aFilteredList : ff.entryList) {
				ll = (LogEntry) aFilteredList;
				// Only the exact maximum level adds an error marker and only the exact base level
				// adds a warning marker. ridx is the entry's place in the displayed list, and an
				// empty list skips the loop, so no division by zero occurs.
				flag = ll.getLogLevel().level;
				paintedIdx = 512 * ridx / totalCount;
				if (flag == maxLevel) {
					ff.result.addError(paintedIdx, ll);
				} else if (flag == baseLevel) {
					ff.result.addWarning(paintedIdx, ll);
				}
				ridx++;
			}
		}

		// 1. Paint currently filtered entries
		if (ff.filter != null) {
			final List filteredList = ff.filter.getResults();
			// Both paintMarkers calls pass clear as false because the bar is repainted
			// unconditionally at the end.
			paintMarkers(filteredList, ff, true, false);
		}

		// 2. Paint search results
		final List results = ff.searchState.getEntries();
		paintMarkers(results, ff, false, false);

		ff.result.repaint();
	}

	/**
	 * Acts only when the tab has entries but none are displayed. On YES it selects the highest
	 * level value among all entries, for example 5 for levels 2, 5 and 3, and stores the resulting
	 * checked states in ff.flags.
	 */
	protected final void moveToMostCriticalLevel(final FileContext ff) {
		if (ff.entryList.isEmpty() && (!ff.entries.isEmpty())) {
			final int dialogResponse = XtToolkit.dialogQuestion(
				"This file is not empty but contains no entry matching the current Level.\n\n"
					+ "Would you like LogMX to move you to the most critical Level of this file ?",
				frame);
			if (dialogResponse == 0 /* YES */) {
				int levl, maxLevel = -1;
				for (final Object aEntry : ff.entries) {
					levl = ((LogEntry) aEntry).getLogLevel().level;
					// maxLevel starts at -1, so the first entry's level is always taken, even a
					// negative one.
					if ((levl > maxLevel) || (maxLevel < 0)) {
						maxLevel = levl;
					}
				}
				frame.getFileList().select(maxLevel, false);
				ff.flags = frame.getFileList().getCheckedStates();
			}
		}
	}

	public final void showFilterPanel() {
		AppConfig.showMemStatusPanel = true;
		final LogPanel panel = LogPanel.getInstance(frame);
		panel.setUpdating(true);
		frame.getToolBar().setCloseHandler(panel);
		panel.setPaused(!AppConfig.attachMemStatusPanel);
	}

	/**
	 * Keeps the first nbMaxLevelsPerGroupInSlider items and adds ",...". For example, "A,B,C,D,E"
	 * with a maximum of 3 gives "A,B,C,...". A list no longer than the maximum is returned
	 * unchanged, and a maximum of 0 or less gives an empty string.
	 */
	protected static String abbreviateList(
			final String csvLevels) {
		final int  max = AppConfig.nbMaxLevelsPerGroupInSlider;
		final String[] ts = csvLevels.split(",");
		if (ts.length > max) {
			final StringBuffer res = new StringBuffer();
			for (int i = 1; i <= max; i++) {
				res.append(ts[i - 1]);
				if (i == max) {
					res.append(",...");
				} else {
					res.append(",");
				}
			}
			return res.toString();
		}
		return csvLevels;
	}

	/**
	 * Both this method and showBottomOnly overwrite the saved positions, so calling one after the
	 * other makes restoreDividers return to the layout the first call produced.
	 */
	protected final void showTopHalf() {
		savedDividerTop = frame.getMainSplit().getDividerLocation();
		savedDividerBottom = frame.getLogSplit().getDividerLocation();
		frame.getMainSplit().setDividerLocation(0.5D);
		frame.getLogSplit().setDividerLocation(0.0D);
	}

	protected final void showBottomOnly() {
		savedDividerTop = frame.getMainSplit().getDividerLocation();
		savedDividerBottom = frame.getLogSplit().getDividerLocation();
		frame.getMainSplit().setDividerLocation(0.0D);
		frame.getLogSplit().setDividerLocation(1.0D);
	}

	protected final void restoreDividers() {
		// With nothing saved, the main split falls back to 100 and the log split to 100 short of
		// its maximum.
		if (savedDividerTop < 0) {
			savedDividerTop = 100;
		}
		if (savedDividerBottom < 0) {
			savedDividerBottom = frame.getLogSplit().getMaximumDividerLocation() - 100;
		}
		frame.getMainSplit().setDividerLocation(savedDividerTop);
		frame.getLogSplit().setDividerLocation(savedDividerBottom);
	}
	
	public final void gotoPrevious() {
		frame.getTabBar().selectPrevious();
	}

	public final void gotoNext() {
		frame.getTabBar().selectNext();
	}

	/**
	 * Picks the start folder in this order: the current file's folder, then
	 * AppConfig.defaultOpenDir if it is an existing directory, then the application folder.
	 */
	public final OpenOptions getFileChooser() {
		File aFolder = getCurrentFileDirectory(false);
		if (aFolder == null) {
			//---------------------------
			// Use default defined folder
			final String folderPath = AppConfig.defaultOpenDir;
			if (folderPath != null) {
				final File otherFolder = new File(folderPath);
				if (otherFolder.exists() && otherFolder.isDirectory()) {
					aFolder = otherFolder;
				}
			}
			//------------------------------------------------------------
			// If no default folder, simply use LogMX folder as default
			if (aFolder == null) {
				aFolder = new File(LogMX.getAppDir());
			}
		}
		return OpenFileDialog.getInstance().showDialog(
			aFolder,
			frame.hasFile());
	}

	/**
	 * Returns the parent of the current tab's file when that file exists; otherwise null, or the
	 * application folder when dontRetNull is set.
	 */
	public static File getCurrentFileDirectory(
			final boolean dontRetNull) {
		final String curFileName = MainFrame.getInstance().getCurrentTab().fileName;
		if (curFileName != null) {
			final File thisFile = new File(curFileName);
			if (thisFile.exists()) {
				return thisFile.getParentFile();
			}
		}
		return (dontRetNull ? new File(LogMX.getAppDir())
			: null);
	}

	/**
	 * Prompts until the user cancels or the ID is found; a non-integer, out-of-range or absent ID
	 * shows an error and asks again. The range check and findEntryIndex both rely on ascending ID
	 * order.
	 */
	public final void goToEntryId() {
		if (frame.getEntries().isEmpty()) {
			XtToolkit.dialogWarning("This file contains no entry.", frame);
			return;
		}

		String stId = null;
		int id = 0;

		while ((stId = JOptionPane.showInputDialog(
				frame, "Enter entry's ID to go to:", "Go to entry...",
				JOptionPane.QUESTION_MESSAGE)) != null) {
			try {
				id = Integer.parseInt(stId, 10);
			} catch (final NumberFormatException e) {
				XtToolkit.dialogError(
					"Invalid entry ID: " + "please enter an integer value found in 'ID' column", frame);
				continue;
			}

			final List entries = frame.getEntries();

			final int firstId = ((LogEntry) entries.get(0)).getId();
			final int lastId = ((LogEntry) entries.get(entries.size() - 1)).getId();

			if ((id < firstId) || (id > lastId)) {
				XtToolkit.dialogError(
					"Invalid entry ID (" + id + ") for this file,\n"
						+ "valid IDs for this file are in [" + firstId + " ~ "
						+ lastId + "].", frame);
			} else {
				final int entryIdx = findEntryIndex(entries, id);
				if (entryIdx < 0) {
					XtToolkit.dialogError(
						"No entry with ID (" + id + ") in this file.", frame);
					continue;
				}
				// Method 1 leaves the lookup to the table, and adjust lets focusEntry offer to
				// reveal a hidden level or package.
				focusEntry(
					((LogEntry) entries.get(entryIdx)),
					-1, 1, false, true);
				return;
			}
		}
	}

	/**
	 * Select next entry with the given package/class name
	 */
	public final void focusEmitter(
			final String emitter,
			final boolean exact) {
		final Pattern regex;
		// Without exact, exactly one more dotted part must follow the escaped emitter: "a.b"
		// matches "a.b.C" but not "a.b" or "a.b.c.D".
		if (!exact) {
			final String pkgReg = emitter.replaceAll("\\.", "\\\\.");
			regex = Pattern.compile("^" + pkgReg + "\\.[^.]+$");
		} else {
			regex = null;
		}
		LogEntry ll = null;
		String entryEmitter = null;
		boolean match = false;
		boolean adjust = true;
		// Scans from the first entry and stops at the first match focusEntry reports as focused;
		// after one miss adjust is cleared, so the hidden-filter question comes up at most once.
		for (final Object aEntry : frame.getEntries()) {
			ll = (LogEntry) aEntry;
			entryEmitter = ll.getEmitter();
			if (exact) {
				if (emitter.equals(entryEmitter)) {
					match = true;
				}
			} else {
				if (regex.matcher(entryEmitter).matches()) {
					match = true;
				}
			}
			if (match) {
				match = false;
				final boolean focused = focusEntry(
					ll, 0, 0, false, adjust);
				if (focused) {
					break;
				}
				adjust = false;
			}
		}
	}

	/**
	 * Adds the table's selected entries to the search state, then repaints the table and the
	 * search markers.
	 */
	public final void refreshFilter() {
		final FileContext ff = frame.getCurrentTab();
		ff.searchState.addEntries(frame.getSelectedEntries());
		refreshView(ff.searchState.getEntries(), ff);
	}

	public final void clearAndRefresh(
			final FileContext ff) {
		final List v = ff.searchState.getEntries();
		ff.searchState.clear();
		refreshView(v, ff);
	}

	/**
	 * Passes clear as true so the marker bar is repainted when the outline is shown; the edit
	 * menu's enabled state is refreshed afterwards.
	 */
	final void refreshView(
			final List searchResults,
			final FileContext ff) {
		ff.document.repaint();
		paintMarkers(searchResults, ff, false, true);
		frame.getEditMenu().updateEnabledState(false);
	}

	/**
	 * Null tab slots are skipped; every other tab has its filter states reset after the file list
	 * is reloaded.
	 */
	public final void reloadAllTabs() {
		MainFrame.getInstance().reloadFileList();
		FileContext ff = null;
		for (final Object aTab : frame.getTabs()) {
			ff = (FileContext) aTab;
			if (ff != null) {
				ff.tableModel.resetFilterStates();
			}
		}
	}

	/**
	 * Focuses the entry the search state advances to, by display position and with the
	 * hidden-filter dialogs enabled; a null result does nothing.
	 */
	public final void focusNextEntry() {
		final LogEntry ll = frame.getCurrentTab().searchState.next();
		if (ll != null) {
			focusEntry(ll, 0, 0, false, true);
		}
	}

	public final void focusPreviousEntry() {
		final LogEntry ll = frame.getCurrentTab().searchState.previous();
		if (ll != null) {
			focusEntry(ll, 0, 0, false, true);
		}
	}

	public final boolean hasNextEntry() {
		return frame.getCurrentTab().searchState.hasNext();
	}

	public final boolean hasPreviousEntry() {
		return frame.getCurrentTab().searchState.hasPrevious();
	}

	/**
	 * next is true when the end of the file was passed, false when the beginning was.
	 */
	public static void notifyWrap(
			final boolean next) {
		final String stLabel = (next ?
				"End of file reached, restarting from beginning."
				: "Begin of file reached, restarting from the end.");
		showWrapNotification(stLabel);
	}

	/**
	 * Beeps on every call, but starts a notification thread only while wrapNotified is false.
	 */
	private static void showWrapNotification(
			final String stLabel) {
		LogUtils.beep2();
		synchronized (wrapLock) {
			if (wrapNotified) {
				return;
			}
			wrapNotified = true;
			final ErrorMessageThread errThread =
				new ErrorMessageThread("LogMX_WrapNotifThread", stLabel);
			errThread.start();
		}
	}

	/**
	 * The negative byte count makes setTailMode refresh without a start offset.
	 */
	public final boolean enableTail(
			final boolean enabled) {
		return setTailMode(enabled, -1L);
	}

	/**
	 * Creates the refresh task once and keeps it in ff.fileProcessor, so turning tail off later
	 * stops that same task. The file-info component is visible only while tail is on.
	 */
	public final boolean setTailMode(
			final boolean enabled,
			final long numBytes) {
		final FileContext ff = frame.getCurrentTab();
		ff.loading = enabled;
		frame.getFileMenu().refreshState();
		AutoRefreshTask refreshTask = ff.fileProcessor;

		if (enabled) {
			if (refreshTask == null) {
				refreshTask = new AutoRefreshTask(ff);
				ff.fileProcessor = refreshTask;
			}
			if (numBytes < 0L) {
				refreshTask.refresh();
			} else {
				//--------------------------------------------------
				// Refresh from -numBytes (counting back from end of file)
				final long fileSize = ff.fileManager.getCurrentFileSize();
				// This is the only path that returns false.
				if (fileSize < 0L) {
					XtToolkit.dialogError(
						"Unable to start tail: Log Manager \""
						+ ff.fileManager.getName() + "\"\ncouldn't get file size.",
						MainFrame.getInstance());
					return false;
				}
				// Starts numBytes before the end, clamped at 0: a 10000-byte file with numBytes
				// 4096 starts at 5904, and with 20000 it starts at 0.
				long fromPos = fileSize - numBytes;
				if (fromPos < 0L) {
					fromPos = 0L;
				}
				refreshTask.refreshFrom(fromPos);
			}
		} else {
			if (refreshTask != null) {
				refreshTask.stopRefresh();
			}
		}
		ff.fileInfo.setVisible(enabled);
		if (enabled) {
			ff.fileInfo.applySettings();
		}
		return true;
	}
	
	/**
	 * Asks only when confirmation is enabled and, if confirmExitIfSeveralFiles is set, only with
	 * two or more non-null tabs. Ticking "don't ask again" turns confirmation off whatever the
	 * answer, and only answer 0 allows exit.
	 */
	public final boolean confirmExit() {
		if (!AppConfig.confirmExit) {
			return true;
		}
		int fileCount = 0;
		for (final Object aTab : frame.getTabs()) {
			if (aTab != null) {
				fileCount++;
			}
		}
		if (AppConfig.confirmExitIfSeveralFiles && fileCount <= 1) {
			return true;
		}
		String msg = "Are you sure you want to exit LogMX ?";
		if (fileCount > 1) {
			msg += " (" + fileCount + " files opened)";
		}
		final ChoiceDialog dialog = new ChoiceDialog(
			frame,
			msg,
			"Confirm exit",
			true /* showDontAskAgain */,
			UiUtils.questionIcon);
		final int res = dialog.showAndGetResult();
		if (dialog.isDontAskAgain()) {
			AppConfig.confirmExit = false;
		}
		return (res == 0 /* YES */);
	}
	
	/**
	 * Removes the oldest entries of the given tab, keeping only its last
	 * <code>lastRow</code> entries, and updates search state, filter and
	 * package tree accordingly.
	 */
	public final void removeOldEntries(FileContext ff) {
		if (ff == null || ff.entries == null) return;
		
		// lastRow is how many newest entries to keep, and trimming needs a selected tab and a
		// positive lastRow. For 1500 entries and lastRow 1000, lastIndex is 500 and indices 0 to
		// 499 go; with 1000 or fewer entries nothing happens.
		int lastRemovedCount = ff.lastRow;
		if (!ff.selected || lastRemovedCount <= 0) {
			return;
		}
		
		int lastIndex = ff.entries.size() - lastRemovedCount;
		if (lastIndex <= 0) {
			return;
		}
		
		// subList is a view over ff.entries, so every use of oldEntries must come before
		// removeRange changes that list.
		final List oldEntries = ff.entries.subList(0, lastIndex);
		
		// Remove from search state
		final EntryHistory state = ff.searchState;
		for (final Object aOldEntry : oldEntries) {
			state.removeEntry((LogEntry) aOldEntry);
		}
		if (ff.filter != null) {
			ff.filter.removeEntries(oldEntries);
			SearchManager.getInstance().updateSearchStatus();
		}
		
		final ComponentRoot tree = frame.getLogTable();
		final boolean showClasses = AppConfig.showClasses;
		LogEntry ll = null;
		LevelTreeNode node = null;
		for (final Object aOldEntry : oldEntries) {
			ll = (LogEntry) aOldEntry;
			// The node is looked up by class or by package according to showClasses; a missing
			// node, or an entry absent from it, is only reported on stderr.
			node = (showClasses
					? tree.findNode(ll.getEmitter())
							: tree.findPackageNode(ll.getEmitter()));
			if (node != null) {
				if (!((NodeData) node.getUserObject()).getEntries().remove(ll)) {
					System.err.println("Unable to remove entry " + ll
							+ " from package \"" + ((NodeData) node.getUserObject()) + "\"");
				}
			} else {
				System.err.println("Unable to remove entry " + ll
						+ " from tree package \"" + ll.getEmitter() + "\"");
			}
		}
		frame.getLogTable().rebuild();
		frame.getLogTable().repaint();

		// The cast requires ff.entries to be an ExposedArrayList, whose removeRange drops the
		// first lastIndex entries in one call before the tab is refiltered.
		ExposedArrayList expArrNew = (ExposedArrayList) ff.entries;
		expArrNew.removeRange(0, lastIndex);
		
		frame.refilterTab(ff);
	}
	
	/**
	 * Swaps the table for a text area holding the manager's raw text, registers the frame's
	 * FileDropListener on it, hides the marker bar and clears the manager cache; showTableView
	 * swaps back.
	 */
	public final void showRawView(final FileContext ff) {
		final StringBuffer buf = ff.manager.getRawText();
		ff.tableView = new NavigableTextArea();
		ff.tableView.setText(buf.toString());
		new DropTarget(ff.tableView, FileDropListener.getInstance(frame));
		ff.scrollPane.setViewportView(ff.tableView);
		ff.result.setVisible(false);
		ff.manager.clearCache();
	}

	public static void showTableView(FileContext fCont) {
		fCont.scrollPane.setViewportView(fCont.document);
		fCont.scrollPane.setBorder(null);
		// The marker bar returns only while the entries outline is on.
		fCont.result.setVisible(AppConfig.entriesOutline);
	}

	/**
	 * Clears AppConfig.firstFileLoad before queuing OpenFileTask, so later calls do nothing unless
	 * the flag is set again.
	 */
	public final void runDeferredRefresh() {
		if (AppConfig.firstFileLoad) {
			AppConfig.firstFileLoad = false;
			SwingUtilities.invokeLater(
				new OpenFileTask(this));
		}
	}

	/**
	 * Searches the index of an entry, given its ID, using dichotomy search
	 * on a list sorted by ID.
	 * 
	 * @param list The entries to search in.
	 * 
	 * @param id The ID of the entry to search.
	 * 
	 * @return The found index, -1 if not found.
	 */
	public static final int findEntryIndex(final List list, final int id) {
		if (list.isEmpty()) {
			return -1;
		}
		int first = 0, last = list.size() - 1;
		int ltmp = 0, search = id;
		final int firstId = ((LogEntry) list.get(first)).getId();
		final int lastId = ((LogEntry) list.get(last)).getId();
		// IDs outside the first-to-last range return -1 without searching.
		if (search < firstId || search > lastId) {
			return -1;
		}
		for (;;) {
			// Bounds move onto the probed midpoint, not past it, so a bound that would stay put
			// means no match. With IDs 10, 20, 30, 40 and id 30, index 1 holds 20 so first becomes
			// 1, then index 2 holds 30 and 2 is returned.
			ltmp = (first + last) / 2;
			if (((LogEntry) list.get(ltmp)).getId() == search) {
				return ltmp;
			}
			// Covers the initial last index, which the rounded-down midpoint does not reach while
			// first is below last.
			if (lastId == search) {
				return last;
			}
			if (first == last) {
				return -1;
			}
			if (search <= ((LogEntry) list.get(ltmp)).getId()) {
				if (last == ltmp) {
					return -1;
				}
				last = ltmp;
			} else {
				if (first == ltmp) {
					return -1;
				}
				first = ltmp;
			}
		}
	}

	/**
	 * ff.dirty records whether the panel is shown, and showAndFocusPanel reads it; showing applies
	 * the filters, hiding refilters the tab.
	 */
	public final void setPanelVisible(final boolean visible) {
		final FileContext ff = frame.getCurrentTab();
		ff.dirty = visible;
		ff.tableModel.setVisible(visible);
		frame.getEditMenu().populate();
		if (visible) {
			ff.tableModel.applyFilters();
		} else {
			frame.refilterTab(ff);
		}
	}

	public final void showSearchPanel() {
		if (focusHelper == null) {
			focusHelper = new StatisticsDialog(frame);
		}
		focusHelper.refresh();
	}

	/**
	 * Shows the panel only when it is not already shown, then starts editing its first filter.
	 */
	public final void showAndFocusPanel() {
		final FileContext ff = frame.getCurrentTab();
		if (!(ff.dirty)) {
			setPanelVisible(true);
		}
		ff.tableModel.editFirstFilter();
	}

}
