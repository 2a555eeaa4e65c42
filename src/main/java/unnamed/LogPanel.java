/*
 * Singleton Swing panel that shows JVM heap usage and offers a garbage-collection trigger. The
 * constructor lays out three child components, attaches mouse listeners and starts a
 * PeriodicRefreshThread. updateMemoryStatus samples Runtime under memoryLock, first blocking while
 * updating is false until setUpdating(true) notifies it. startGarbageCollection sets a wait cursor
 * and gcRunning under gcLock, then posts GcStarter to the event thread, and resetGcRunning clears
 * the flag. The panel can also sit in its own frame through showWindow.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtTheme;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Memory Status bar
 */
public final class LogPanel extends JPanel
{
	// ================
	// Static field
	// ================
	
	private static LogPanel instance = null;

	// ================
	// Data fields
	// ================
	
	long usedMemory = -1L;
	
	/**
	 * Together with usedMemory and maxMemory, this is refreshed under memoryLock; all three stay
	 * -1 until the first sample.
	 */
	long totalMemory = -1L;
	
	long maxMemory = -1L;
	
	/**
	 * When false, updateMemoryStatus parks in memoryLock.wait() until setUpdating(true) calls
	 * notifyAll.
	 */
	boolean updating = true;
	
	boolean lowMemory = false;
	
	boolean paused = false;

	long previousUsed = -1L;
	
	long previousTotal = -1L;
	
	/**
	 * Set by startGarbageCollection and cleared by resetGcRunning.
	 */
	boolean gcRunning = false;
	
	// ================
	// Components
	// ================
	
	PatternUi flushButton = null;
	
	ToggleIconPanel toggleIcon = null;

	private DetachablePanel detachPanel = null;
	
	MainFrame mainFrame = null;
	
	private JFrame window = null;
	
	// ================
	// Statics
	// ================
	
	static final Color barBackground = new Color(255, 255, 225);
	
	static final Color barBorder = new Color(228, 200, 142);
	
	static final Color usedColor = new Color(0, 255, 0);
	
	static final Color highlightColor = XtTheme._SECONDARY3.brighter();
	
	static final Color shadowColor = XtTheme._SECONDARY3.darker();
	
	static final Font labelFont = new Font("Verdana", Font.PLAIN, 9);
	
	/**
	 * Guards the memory sample fields and the wait/notify on updating.
	 */
	final static Object memoryLock = new Object();
	
	/**
	 * Serializes startGarbageCollection calls.
	 */
	final static Object gcLock = new Object();
	
	// ========================
	// Images
	// ========================

	static final Image flushImage;
	
	static final Image flushHotImage;
	
	/**
	 * Both images are loaded once, when the class is initialized.
	 */
	static
	{
		flushImage = new ImageIcon(XtToolkit.getPicsFile("gfx_flush.png")).getImage();
		flushHotImage = new ImageIcon(XtToolkit.getPicsFile("gfx_flush_hot.png")).getImage();
	}

	// ================
	// Init
	// ================

	public static LogPanel getInstance(MainFrame mainFrame)
	{
		// Only the first caller's frame is used; later arguments are ignored.
		if(instance == null)
			instance = new LogPanel(mainFrame);
		return instance;
	}

	private LogPanel(MainFrame mainFrame_arg)
	{
		super();
		this.mainFrame = mainFrame_arg;
		
		this.flushButton = new PatternUi(this);
		this.toggleIcon = new ToggleIconPanel(this);
		this.detachPanel = new DetachablePanel(this);
		
		this.setOpaque(false);
		this.setLayout(new BorderLayout(2, 0));
		this.add(flushButton, BorderLayout.WEST);
		this.add(toggleIcon, BorderLayout.CENTER);
		this.add(detachPanel, BorderLayout.EAST);
		
		this.flushButton.addMouseListener(new ToggleMouseAdapter(this));
		this.flushButton.addMouseMotionListener(new HeapTooltipListener(this));
		this.toggleIcon.setToolTipText("Run Garbage Collector");
		this.toggleIcon.addMouseMotionListener(new HoverTrackListener(this));
		this.toggleIcon.addMouseListener(new BrowserMouseListener(this));
		
		// Started once per construction, and getInstance constructs only once.
		PeriodicRefreshThread thread = new PeriodicRefreshThread(this, "LogMX_MemoryStatusThread");
		thread.start();
	}

	public final void setUpdating(boolean updating)
	{
		synchronized(memoryLock)
		{
			this.updating = updating;
			if(this.updating)
			{
				// Wakes a sampler waiting in updateMemoryStatus.
				memoryLock.notifyAll();
			}
		}
	}

	public final void showWindow()
	{
		this.window = new JFrame("LogMX Memory Status");
		
		JPanel contentPane = new JPanel(new BorderLayout(0, 0));
		contentPane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		// Adding the panel here removes it from any previous Swing parent.
		contentPane.add(this);
		
		// Closing is left to the window adapter instead of Swing's default handling.
		this.window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.window.addWindowListener(new MemoryStatusWindowCloseAdapter(this));
		this.window.getContentPane().add(contentPane);
		this.window.setIconImage(new ImageIcon(XtToolkit.getPicsFile("item_icon_mem_status.png")).getImage());
		this.window.setSize(600, 80);
		this.window.setVisible(true);
	}

	public final void hideWindow()
	{
		// Only the most recently created window is disposed.
		if(this.window != null)
			this.window.dispose();
	}

	public final void setPaused(boolean paused)
	{
		this.paused = paused;
		if(this.paused)
		{
			this.mainFrame.getToolBar().resetCloseButton();
		}
		else
		{
			this.mainFrame.getToolBar().addCloseButton();
		}
		this.detachPanel.updateIcon();
		// Stores the inverse of paused.
		AppConfig.attachMemStatusPanel = !this.paused;
	}

	public final Dimension getPreferredSize()
	{
		return new Dimension(180, 22);
	}

	static void startGarbageCollection(LogPanel panel)
	{
		synchronized(gcLock)
		{
			panel.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			panel.gcRunning = true;
			panel.flushButton.repaint();
			// The flag and cursor are set first, so the repaint shows the running state before
			// GcStarter executes.
			SwingUtilities.invokeLater(new GcStarter(panel));
		}
	}

	static void updateMemoryStatus(LogPanel panel)
	{
		synchronized(memoryLock)
		{
			// Waits while updates are suspended
			if(!panel.updating)
			{
				try
				{
					memoryLock.wait();
				}
				catch(InterruptedException ex)
				{
					ex.printStackTrace();
				}
			}
			Runtime runtime = Runtime.getRuntime();
			panel.totalMemory = runtime.totalMemory();
			panel.usedMemory = panel.totalMemory - runtime.freeMemory();
			// With total 800 MB, max 1000 MB and used 700 MB, 0.8 and 0.875 both exceed 0.75, so
			// memory counts as low; the float casts avoid integer division.
			panel.maxMemory = runtime.maxMemory();
			// Low when the heap is above 75% of its max and above 75% used
			panel.lowMemory = (float) panel.totalMemory / panel.maxMemory > 0.75F && (float) panel.usedMemory / panel.totalMemory > 0.75F;
			panel.flushButton.repaint();
		}
	}

	static boolean resetGcRunning(LogPanel panel, boolean running)
	{
		// Clears gcRunning and returns false whatever is passed in.
		panel.gcRunning = false;
		return false;
	}
}
