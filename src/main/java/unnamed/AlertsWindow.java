package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.AlertRule;
import com.tortaria.logmx.business.LogEntry;
import com.xtcorp.xtlnf.XtToolbarButton;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

public final class AlertsWindow extends JFrame
{
    /**
     * The only holder of alert text; appendText always appends to its document, and the flush
     * button's listener is given this window.
     */
    JTextPane textPane = null;
    private XtToolbarToggleButton scrollLockToggle;
    private XtToolbarButton flushButton;
    /**
     * The vertical scroll bar of the pane's scroll pane, assigned in the constructor after first
     * being set to null.
     */
    JScrollBar scrollBar;
    /**
     * Set only by getInstance; it stays null until the first call, which is what isCreated
     * reports.
     */
    private static AlertsWindow instance;
    /**
     * Attribute key under which appendText stores a WeakReference to the entry on each link run.
     */
    static final Integer ENTRY_KEY = new Integer(2204);
    final Cursor handCursor;
    final Cursor defaultCursor;
    static final Pattern ENTRY_URL_PATTERN = Pattern.compile("file://context#(\\d+)entry#(\\d+)");
    private static final Color TRIGGERED_COLOR = new Color(213, 163, 30);
    private static final Color ERROR_COLOR = Color.RED;
    private SimpleDateFormat dateFormat;

    private AlertsWindow()
    {
        super("Alerts");
        this.scrollBar = null;
        // Gives the bracketed prefix of each alert line as day/month/year, a comma, then
        // hours:minutes:seconds.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy,HH:mm:ss");
        this.scrollLockToggle = XtToolkit.createToolbarToggleButton("console_scroll_lock");
        this.flushButton = XtToolkit.createToolbarButton("console_flush");
        this.handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        this.defaultCursor = Cursor.getDefaultCursor();
        this.scrollLockToggle.setToolTipText("Lock scroll");
        this.flushButton.setToolTipText("Flush console");
        this.flushButton.addActionListener(new ClearTextListener(this));
        this.textPane = new MinWidthTextPane(this);
        this.textPane.setFont((new JLabel()).getFont());
        this.textPane.setEditable(false);
        HyperlinkMouseHandler linkHandler = new HyperlinkMouseHandler(this);
        this.textPane.addMouseListener(linkHandler);
        this.textPane.addMouseMotionListener(linkHandler);
        ColdToolBar toolBar;
        (toolBar = new ColdToolBar("Alerts toolbar", 1)).add(this.scrollLockToggle);
        toolBar.add(this.flushButton);
        JScrollPane scrollPane;
        // In the Swing scroll-pane constants, 20 shows the vertical bar only as needed and 32
        // always shows the horizontal bar.
        this.scrollBar = (scrollPane = new JScrollPane(this.textPane, 20, 32))
            .getVerticalScrollBar();
        JPanel panel;
        (panel = new JPanel(new BorderLayout(0, 0))).add(scrollPane, "Center");
        scrollPane.setBackground(Color.WHITE);
        scrollPane.getViewport().setBackground(Color.WHITE);
        panel.setBackground(Color.WHITE);
        panel.setOpaque(true);
        this.getContentPane().setLayout(new BorderLayout(0, 0));
        this.getContentPane().add(panel, "Center");
        this.getContentPane().add(toolBar, "East");
        Rectangle bounds;
        // Without saved bounds, a 550×150 window sits 10 px from the right and bottom edges: on a
        // 1920×1080 screen, x = 1360 and y = 920.
        if ((bounds = AppConfig.alertsWindowBounds) == null)
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int x = screenSize.width - 560;
            int y = screenSize.height - 160;
            bounds = new Rectangle(x, y, 550, 150);
        }

        this.setBounds(bounds);
        // Needs the MainFrame instance, because the window reuses its icon.
        this.setIconImage(MainFrame.getInstance().getIconImage());
        // Because the constructor shows the window, the first getInstance call also makes it
        // appear.
        this.setVisible(true);
    }

    public static AlertsWindow getInstance()
    {
        if (instance == null)
        {
            instance = new AlertsWindow();
        }

        return instance;
    }

    public static boolean isCreated()
    {
        return instance != null ? true : false;
    }

    /**
     * Status 1 colours the text as triggered and lists the rule's actions, 2 shows the error text
     * in red, and 0 reports the alerts limit in red. Any other value leaves color and outcome
     * null, so the line reads "null" with no explicit foreground. The time shown is when the alert
     * is appended, not the entry's own time.
     */
    public final synchronized void appendAlert(FileContext context, AlertRule rule, LogEntry entry, int status, String error)
    {
        int entryId = entry.getId();
        String summary = LogUtils.truncateEntry(entry, 100);
        Color color = null;
        String outcome = null;
        if (status == 1)
        {
            color = TRIGGERED_COLOR;
            outcome = "triggered and processed (" + rule.describeActions() + ")";
        }
        else if (status == 2)
        {
            color = ERROR_COLOR;
            outcome = "triggered but not processed due to error [" + error + "]";
        }
        else if (status == 0)
        {
            color = ERROR_COLOR;
            outcome = "triggered but not processed (alerts limit reached)";
        }

        this.appendText("["
            + this.dateFormat.format(new Date())
            + "] ", null, null, Color.BLACK);
        this.appendText("Alert \"" + rule.name + "\" " + outcome
            + " for file \"" + context.fileName + "\" on ",
            null, null, color);
        // The colour argument is null because appendText ignores it for link runs and always uses
        // blue.
        this.appendText("entry #" + entryId,
            "file://context#" + context.getId() + "entry#" + entryId, entry, null);
        this.appendText(": " + summary + "\n", null, null, color);
        AlertsWindow window = this;
        // Scroll handling is queued with invokeLater so that it runs after the insertions above,
        // and it is skipped while scroll lock is selected.
        if (!this.scrollLockToggle.isSelected())
        {
            SwingUtilities.invokeLater(new ProgressCompleter(window));
        }

        // Brings the window back if the user hid it, so each new alert is seen.
        if (!this.isVisible())
        {
            this.setVisible(true);
        }
    }

    /**
     * Link runs get underline, blue, the entry reference and the href. Other runs get only the
     * given foreground. A BadLocationException is only printed, and the run is lost.
     */
    private void appendText(String text, String link, LogEntry entry, Color color)
    {
        Document document = this.textPane.getDocument();

        try
        {
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            if (link != null)
            {
                StyleConstants.setUnderline(attributes, true);
                StyleConstants.setForeground(attributes, Color.BLUE);
                // A WeakReference does not stop the entry from being garbage-collected just
                // because the text pane holds it.
                attributes.addAttribute(ENTRY_KEY, new WeakReference(entry));
                attributes.addAttribute(HTML.Attribute.HREF, link);
            }
            else
            {
                StyleConstants.setForeground(attributes, color);
            }

            // Inserting at getLength() always appends, so runs keep the order in which appendAlert
            // calls this method.
            document.insertString(document.getLength(), text, attributes);
        }
        catch (BadLocationException e)
        {
            e.printStackTrace(System.err);
        }
    }

    /**
     * The entry argument is passed on to Controller as it is. The range check uses only the id
     * parsed from the URL, not entry.getId().
     */
    static void openEntryLink(AlertsWindow window, String url, LogEntry entry)
    {
        Matcher matcher;
        if (!(matcher = ENTRY_URL_PATTERN.matcher(url)).matches())
        {
            XtToolkit.dialogWarning("Invalid entry URL \"" + url + "\"", window);
            return;
        }

        MainFrame mainFrame = MainFrame.getInstance();
        // The groups hold only digits, so parseInt fails only on values beyond the int range.
        int contextIndex = Integer.parseInt(matcher.group(1), 10);
        List contexts = mainFrame.getTabs();
        // The context number from the URL is used directly as an index into getTabs() and as the
        // id given to showTabById.
        if (contextIndex >= 0 && contextIndex < contexts.size() && contexts.get(contextIndex) != null)
        {
            mainFrame.getTabBar().showTabById(contextIndex);
            int linkedId = Integer.parseInt(matcher.group(2), 10);
            List entries = ((FileContext) contexts.get(contextIndex)).entries;
            // the entry is reachable only while its id lies within the displayed entries
            boolean accessible = true;
            // With displayed ids 100 to 250, linked id 42 is refused and 180 is accepted. Only the
            // ends are compared, so gaps inside the range are not detected. An empty list or a
            // negative id is always refused.
            if (linkedId >= 0 && !entries.isEmpty())
            {
                int firstId = ((LogEntry) entries.get(0)).getId();
                int lastId = ((LogEntry) entries.get(entries.size() - 1)).getId();
                if (linkedId < firstId || linkedId > lastId)
                {
                    accessible = false;
                }
            }
            else
            {
                accessible = false;
            }

            if (!accessible)
            {
                XtToolkit.dialogWarning("Entry is no more accessible.\n\nEither entry is no more present in file or it is no more displayed \nin LogMX due to AutoRefresh entries limit you specified.\n\nYou will find details for this entry in Alerts window (e.g. its date, level, message, ...)",
                    window);
                return;
            }

            // Navigation is queued on the event thread, after the tab switch above.
            SwingUtilities.invokeLater(new Controller(window, mainFrame, entry));
            return;
        }

        // Reached when the index is outside the tab list or that tab slot is null.
        XtToolkit.dialogWarning("Entry's file no more opened.\nYou will find details for this entry in Alerts window (e.g. its date, level, message, ...)",
            window);
    }
}
