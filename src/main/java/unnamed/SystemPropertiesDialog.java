/*
 * A modal dialog that lists the JVM system properties and the AppConfig properties in two
 * PropertyTables, stacked in a vertical split pane and each sorted by key. A button bar offers
 * copying both lists as text or closing. The constructor builds everything and ends with
 * setVisible(true), so it blocks until the dialog is closed. The sorted lists are kept in package
 * fields, so copyPropertiesToClipboard writes them in the same order the tables show.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import com.tortaria.logmx.AppConfig;

//
//  System & Software properties dialog
//
public final class SystemPropertiesDialog extends JDialog {

    //  Copy panel contents to clipboard
    private JButton copyButton = null;
    //  System properties table
    private PropertyTable systemTable = null;
    //  LogMX properties table
    private PropertyTable logmxTable = null;
    //  Splits the window into 2 zones
    private JSplitPane splitPane = null;

    //  System properties list
    List systemProperties = null;
    //  LogMX properties list
    List logmxProperties = null;


    public SystemPropertiesDialog(Dialog caller) {

        // The true argument makes the dialog modal to its caller.
        super(caller, "System & Software properties", true);

        JPanel panel1 = null;
        JPanel panel2 = null;
        JLabel l1 = null;
        JLabel l2 = null;
        JPanel btnBar = null;

        //
        //  Create objects
        //

        systemTable = new PropertyTable();
        logmxTable = new PropertyTable();

        panel1 = new JPanel(new BorderLayout(0, 0));
        l1 = new JLabel("System properties:");
        l1.setFont(l1.getFont().deriveFont(Font.BOLD));
        panel1.add(l1, BorderLayout.NORTH);
        panel1.add(new JScrollPane(systemTable), BorderLayout.CENTER);

        panel2 = new JPanel(new BorderLayout(0, 0));
        l2 = new JLabel("LogMX properties:");
        // Reuses the bold font derived for l1, so both headings match.
        l2.setFont(l1.getFont());
        panel2.add(l2, BorderLayout.NORTH);
        panel2.add(new JScrollPane(logmxTable), BorderLayout.CENTER);

        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, panel1, panel2);
        splitPane.setContinuousLayout(true);
        splitPane.setBorder(null);
        splitPane.setOneTouchExpandable(true);
        // A weight of 0.5 shares any gained or lost height equally between the two tables.
        splitPane.setResizeWeight(0.5);

        final SplitPaneUI splitUI = splitPane.getUI();

        // Only the basic split pane UI exposes its divider, so other look-and-feels keep their
        // divider border.
        if (splitUI instanceof BasicSplitPaneUI)
            ((BasicSplitPaneUI) splitUI).getDivider().setBorder(null);

        //  Bottom bar with buttons
        copyButton = new JButton("Copy to clipboard");
        // The copy listener gets this dialog so it can read both property lists. closeAction also
        // serves below as the root pane's cancel action.
        copyButton.addActionListener(new CopyPropertiesListener(this));
        AbstractAction closeAction = new CloseAction(this, "Close");
        JButton closeButton = new JButton(closeAction);
        btnBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnBar.add(copyButton);
        btnBar.add(closeButton);


        //
        //  Set subcomponents data
        //

        try {
            // If reading or sorting the system properties throws, an error dialog is shown,
            // systemProperties stays null and the upper table stays empty.
            systemProperties =
                    sortedEntries(System.getProperties());
            systemTable.setItems(systemProperties);
        } catch (RuntimeException rte) {
            XtToolkit.dialogError(
                    "Error while trying to get System Properties:\n" +
                            rte, this);
        }

        // The AppConfig properties are read without such a guard, so a failure here escapes the
        // constructor.
        logmxProperties = sortedEntries(AppConfig.getProperties());
        logmxTable.setItems(logmxProperties);

        //  Setup the whole dialog
        getContentPane().setLayout(new BorderLayout(0, 0));
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(btnBar, BorderLayout.SOUTH);

        XtToolkit.setRootPaneCancelAction(this.getRootPane(), closeAction);

        // Screen height minus 100
        int dialogHeight = (int) (getToolkit().getScreenSize().getHeight() - 100.0);
        // Set dialog size
        setSize(600, dialogHeight);
        // center
        XtToolkit.centerWindow(this);
        // Set focus on "Close" button
        SwingUtilities.invokeLater(new FocusRunnable(this, closeButton));

        // The size set above is 600 pixels wide and the screen height minus 100; on a
        // 1080-pixel-high screen that is 980. The focus request queued with invokeLater runs while
        // this modal call is showing the dialog.
        setVisible(true);
    }// (constructor)


    /**
     * Copies the entry set into a new list and sorts it by key with EntryKeyComparator; the
     * Properties object itself is not reordered.
     */
    private static final List sortedEntries(Properties props) {

        List entries = new ArrayList(props.entrySet());
        Collections.sort(entries, new EntryKeyComparator());
        return entries;
    }// sortedEntries


    //
    //  Copy all properties as text to the clipboard
    //
    static void copyPropertiesToClipboard(SystemPropertiesDialog dialog) {

        // The text is a header, a generation date, then one section per table, with one key=value
        // line per entry, such as file.separator=/.
        StringBuffer buffer = new StringBuffer();
        buffer.append("LogMX v1.3.3 (Build#20090618@115845)\n");
        buffer.append("Dump generation date: " + new Date() + "\n\n");
        buffer.append("System properties:\n");
        buffer.append("==================\n");
        // The raw list is cast to Map.Entry elements; this holds because sortedEntries built it
        // from a Properties entry set.
        for (Map.Entry entry : (List<Map.Entry>) dialog.systemProperties) {
            buffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        buffer.append("\n\n");
        buffer.append("LogMX properties:\n");
        buffer.append("=================\n");
        for (Map.Entry entry : (List<Map.Entry>) dialog.logmxProperties) {
            buffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        // The whole dump is built before the single clipboard call, so the clipboard receives both
        // sections together.
        LogUtils.copyToClipboard(buffer.toString());
    }// copyPropertiesToClipboard

}// SystemPropertiesDialog
