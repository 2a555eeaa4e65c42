package unnamed;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Toolbar with the auto-refresh controls of a file.
 */
public final class AutoRefreshPanel extends ColdToolBar
{
	// the file bound to this panel
	FileContext fileState = null;
	
	// buttons
	XtToolbarToggleButton scrollLockToggle = XtToolkit.createToolbarToggleButton("scroll_lock");

	// components
	NumericTextField maxEntriesField = null;
	private ProgressBar entryCounter = new ProgressBar();
	private JLabel statusLabel = new JLabel("Status: ");
	JLabel statusText = new JLabel("");
	String lastStatusText = null;
	private AutoRefreshTimer refreshThread = null;

	// persistence layer
	private final EntryNavigator persistence;
	
	// alert counter
	private AlertCounterPanel entryProgress = null;

	private XtToolbarButton alertsButton = XtToolkit.createToolbarButton("alerts_small");
	private XtToolbarToggleButton limitToggle = XtToolkit.createToolbarToggleButton("ar_limit");
	
	// status icons
	private static final ImageIcon readyIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_ar_status_ready.png"));
	private static final ImageIcon readingIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_ar_status_reading.png"));
	private static final ImageIcon errorIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_ar_status_error.png"));
	
	/**
	 * Gap placed on both sides of the maximum-entries field.
	 */
	private static final Dimension separatorSize = new Dimension(4, 0);
	private static final Color errorColor = new Color(241, 55, 64);
	

	/**
	 * Constructor.
	 * 
	 * @param fileState		The file bound to this panel.
	 */
	public AutoRefreshPanel(FileContext fileState)
	{
		super("Auto-refresh toolbar", SwingConstants.HORIZONTAL);

		// store file settings
		this.fileState = fileState;
		
		// get manager
		MainFrame mainFrame = MainFrame.getInstance();
		persistence = mainFrame.getSessionManager();

		// set attributes
		Color bg = getBackground();
		setFloatable(false);
		setRollover(false);
		setLayout(new ToolbarLayout(0, 2, 0));
		setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, bg.darker()));
		
		// add controls
		alertsButton.setToolTipText("Add, edit, or remove alerts for this file");
		alertsButton.addActionListener(new AutoRefreshAlertsActionListener(this));
		
		entryProgress = new AlertCounterPanel();
		
		limitToggle.setToolTipText("Limit number of entries to display");
		limitToggle.addActionListener(new LimitToggleListener(this));
		
		maxEntriesField = new NumericTextField(
			AppConfig.autoRefreshEntriesLimit,
			6, false, false, false, true, true,
			new ChangeRevalidator(this));
		maxEntriesField.setToolTipText("Maximum number of entries to display");
		maxEntriesField.addFocusListener(new ComboSelectAllOnFocusListener(this));

		entryCounter.setToolTipText("Number of entries / Maximum number of entries");
		entryCounter.enableText(true);
		
		statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		statusLabel.setIcon(readyIcon);
		
		scrollLockToggle.setToolTipText("Scroll lock");
		scrollLockToggle.addActionListener(new ToggleOptionListener(this));
		
		// add components
		this.add(statusLabel);
		this.add(statusText);
		this.add(new ExpandingSpacer());
		this.add(alertsButton);
		this.add(entryProgress);
		this.add(new DashedSeparator());
		this.add(limitToggle);
		this.addSeparator(separatorSize);
		this.add(maxEntriesField);
		this.addSeparator(separatorSize);
		this.add(entryCounter);
		this.add(new DashedSeparator());
		this.add(scrollLockToggle);

		// load activation state
		limitToggle.setSelected(AppConfig.autoRefreshLimit);
		scrollLockToggle.setSelected(AppConfig.autoRefreshScrollLock);
		
		// initialize contents
		refreshThread = new AutoRefreshTimer(this);
		// Order matters: the timer must exist and both toggles must hold their saved states before
		// applySettings reads them. updateProgress runs before applySettings enables or disables
		// the counter, so applySettings repeats it when the limit is on.
		setStatus(0);
		updateProgress();
		applySettings();
	}

	
	/**
	 * Changes the status illustration of this panel.
	 * 
	 * @param status		The new status (0: synchronized, 1: reading, 2: error).
	 */
	public final void setStatus(int status)
	{
		// Status codes: 0 synchronized, 1 reading, 2 error. Any other value is only logged to
		// stderr and leaves the icon and tooltip unchanged.
		if(status == 0)
		{
			statusLabel.setIcon(readyIcon);
			statusLabel.setToolTipText("File is synchronized");
		}
		else if(status == 1)
		{
			statusLabel.setIcon(readingIcon);
			statusLabel.setToolTipText("Synchronizing file...");
		}
		else if(status == 2)
		{
			statusLabel.setIcon(errorIcon);
			statusLabel.setToolTipText("Error while reading file");
		}
		else
		{
			System.err.println("Invalid status in \"AutoRefreshPanel.setStatus()\": "+ status);
		}
	}

	
	/**
	 * Sets the text to display near the status label.
	 * 
	 * @param text		The text to display.
	 */
	public final void setLastStatusText(String text)
	{
		// The raw text is kept so showElapsedTime can rebuild the label with a duration appended.
		lastStatusText = text;
		statusText.setText("("+ lastStatusText +")");
	}
	
	
	/**
	 * Applies the component's current state to its auto-refresh state.
	 */
	public final void applySettings()
	{
		// update activation state
		boolean limit = limitToggle.isSelected();
		// The maximum field and counter are usable only while the limit toggle is on; when it is
		// off the counter shows 0%.
		maxEntriesField.setEnabled(limit);
		entryCounter.setEnabled(limit);
		
		// update entry counters
		if(limit)
		{
			updateProgress();
		}
		else
		{
			entryCounter.setPercent(0);
		}
		
		// update file context
		fileState.selected = limit;
		// The limit flag and maximum are written into the file context on every call, even when
		// the limit is off.
		fileState.lastRow = maxEntriesField.getValue();

		// store states to global preferences
		AppConfig.autoRefreshLimit = limit;
	}

	
	/**
	 * Reaction to an actual change of buffer size. Triggers an entry cleanup
	 * and updates the entry counter displays.
	 */
	public final void onMaxEntriesChanged()
	{
		// The context is updated before removeOldEntries, so the cleanup is handed the new
		// maximum. The value also becomes the starting maximum for panels created later.
		int maxValue = maxEntriesField.getValue();

		// update file context
		fileState.lastRow = maxValue;
		
		// remove old entries in the manager
		persistence.removeOldEntries(fileState);

		// update counter
		updateProgress();

		// store to global preferences
		AppConfig.autoRefreshEntriesLimit = maxValue;
	}

	
	/**
	 * Starts the refresh thread, or resumes it if it is already running.
	 */
	public final void toggleRefresh()
	{
		// The start time is reset on both paths. A Thread can be started only once, so a thread
		// that is still alive is resumed instead.
		refreshThread.resetStartTime();
		
		// start thread or resume, depending on its current state
		if(!refreshThread.isAlive())
		{
			refreshThread.start();
		}
		else
		{
			refreshThread.resumeRefresh();
		}
		
		// update statistics
		updateProgress();
	}
	
	
	/**
	 * Pauses the auto-refresh thread.
	 */
	public final void stopRefresh()
	{
		refreshThread.pause();
	}
	
	
	/**
	 * Refreshes the scrolling location to the location of the last appended
	 * entry if the scroll-lock is not active.
	 */
	public final void refreshIfUnlocked()
	{
		// perform refresh if the scroll lock is not active
		if(!scrollLockToggle.isSelected())
		{
			// Queued on the Swing event thread, so this may be called from any thread and the
			// scroll happens after pending UI updates.
			SwingUtilities.invokeLater(new ScrollToBottom(this));
		}
	}
	
	
	/**
	 * Shows the alert selection dialog and stores the confirmed alerts.
	 */
	public final void reloadAlerts()
	{
		// display alert selection dialog and wait for user input
		AlertSelectionDialog selector = new AlertSelectionDialog(fileState);
		// A null result means the dialog was cancelled, and the current alerts stay untouched.
		List alerts = selector.showDialog();
		
		// verify that the dialog was confirmed
		if(alerts != null)
		{
			// update alert list
			fileState.allEntries.clear();
			// The list is refilled in place rather than replaced, so anything holding
			// fileState.allEntries sees the new alerts.
			fileState.allEntries.addAll(alerts);
			
			// update alert counter
			entryProgress.setActiveCount(alerts.size());
		}
	}
	
	
	// ////////////////////////////////////////////////////////////////////
	// ACCESSORS
	// ////////////////////////////////////////////////////////////////////

	/**
	 * @return			The refresh thread bound to this panel.
	 */
	public final AutoRefreshTimer getRefreshThread()
	{
		return refreshThread;
	}
	
	
	/**
	 * @return			The alert counter panel component in this toolbar.
	 */
	public final AlertCounterPanel getEntryProgress()
	{
		return entryProgress;
	}

	
	/**
	 * Does nothing until the file has entries, or while the counter is disabled. Integer division:
	 * 999 of 1000 gives 99%, 1200 of 1000 gives 120%, and from 100% on the bar turns red.
	 */
	private void updateProgress()
	{
		if(fileState.entries != null)
		{
			int count = fileState.entries.size();
			int limit = maxEntriesField.getValue();
			
			if(entryCounter.isEnabled())
			{
				int percent = (count * 100) / limit;
				entryCounter.setPercent(percent);
				entryCounter.setBarColor(percent >= 100 ? errorColor : ProgressBar.defaultBarColor);
			}
		}
	}
	
	
	/**
	 * Shows the given duration next to the last status text.
	 * 
	 * @param panel		The panel to update.
	 * @param elapsed	The duration to display.
	 */
	static void showElapsedTime(AutoRefreshPanel panel, String elapsed)
	{
		String suffix;
		// "no new entry" describes a lasting state, so it reads "(no new entry, for <elapsed>)";
		// any other text reads "(<text>, <elapsed> ago)".
		if(panel.lastStatusText == "no new entry")
		{
			suffix = "for "+ elapsed;
		}
		else
		{
			suffix = elapsed +" ago";
		}
		panel.statusText.setText("("+ panel.lastStatusText +", "+ suffix +")");
	}
}
