/*
 * Builds a dialog for defining a log file parser. It has a name field above a vertical split, with
 * three parser tabs on top and a live preview below, and OK and Cancel at the bottom. showDialog
 * clears the name and two tabs, optionally loads an existing parser into the tab matching its
 * type, and shows the window. It then blocks on the shared LOCK until closeDialog resets the
 * selected tab, hides the window and calls notifyAll. It then reads the cancelled and confirmed
 * flags, which must be set before closeDialog runs, and returns the selected tab's settings or
 * null.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Locale;
import java.util.SortedSet;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * getParser, showDialog, updateOkButton and closeDialog cast the selected tab to ConfigPanelBase,
 * so every component added to tabs must be one.
 */
public final class AddParserDialog extends ConfigDialog {

    JTextField nameField = new JTextField();

    JTabbedPane tabs = null;
    JButton okButton = null;

    /**
     * Both flags are reset at the start of showDialog and read only after its wait returns; if
     * neither is true, showDialog returns null just as for a cancel.
     */
    boolean cancelled = false;
    boolean confirmed = false;

    PatternEditorDialog simpleTab = null;
    private Log4jPatternPanel log4jTab = null;
    ParserSettingsPanel javaClassTab = null;
    /**
     * Static, so every instance shares it: closeDialog on any AddParserDialog wakes all threads
     * waiting in showDialog of any instance.
     */
    static final Object LOCK = new Object();

    /**
     * Displays a live preview of the parsing process
     */
    private ParserTestPanel previewPanel = null;

    public AddParserDialog(OptionsDialog owner) {
        super(owner, "Add a log file parser");

        // Preview panel
        this.previewPanel = new ParserTestPanel(this);

        JLabel nameLabel = new JLabel("Parser name: ");

        nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
        nameLabel.setVerticalAlignment(JLabel.TOP);

        JPanel temp = new JPanel(new BorderLayout(5, 5));
        temp.add(nameLabel, BorderLayout.WEST);
        temp.add(this.nameField, BorderLayout.CENTER);
        temp.setBorder(new EmptyBorder(5, 5, 5, 5));
        // Every edit of the name runs ParserNameChangeTask.
        this.nameField.getDocument().addDocumentListener(UiUtils.createDocumentListener(new ParserNameChangeTask(this)));

        this.simpleTab = new PatternEditorDialog(this);
        this.log4jTab = new Log4jPatternPanel(this);
        this.javaClassTab = new ParserSettingsPanel(this);
        this.tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
        this.tabs.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        this.tabs.addTab("Simple Parser", ParserListPanel.SIMPLE_PARSER_ICON, this.simpleTab, "Create a new parser from file textual description");
        this.tabs.addTab("Log4j pattern Parser", ParserListPanel.LOG4J_PATTERN_ICON, this.log4jTab, "Create a new parser from Log4j pattern");
        this.tabs.addTab("Java class Parser", ParserListPanel.JAVA_CLASS_ICON, this.javaClassTab, "Use an existing parser implemented in a Java class");
        this.tabs.setFocusable(false);
        this.tabs.addChangeListener(new DeferredChangeListener(this));
        this.tabs.setSelectedComponent(this.simpleTab);

        this.addWindowListener(new WindowCloseListener(this));

        this.okButton = new JButton("OK");
        // OK starts disabled; setOkEnabled and updateOkButton both keep it off while the name
        // field is empty.
        this.okButton.setEnabled(false);
        this.okButton.addActionListener(new ParserOkListener(this));

        AddParserCancelAction cancelAction = new AddParserCancelAction(this, "Cancel");
        JButton cancelButton = new JButton(cancelAction);
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.add(this.okButton);
        buttonsPanel.add(cancelButton);

        JSplitPane tempSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                true, this.tabs, this.previewPanel);
        tempSplitPanel.setBorder(null);

        // Turn on one touch expand
        tempSplitPanel.setOneTouchExpandable(true);

        // Places the divider 270 pixels from the top, giving the tabs that height and the preview
        // the space below it.
        tempSplitPanel.setDividerLocation(270);
        SplitPaneUI splitPaneUI = tempSplitPanel.getUI();

        if (splitPaneUI instanceof BasicSplitPaneUI) {
            BasicSplitPaneUI ui = (BasicSplitPaneUI) splitPaneUI;

            ui.getDivider().setBorder(null);
        }

        JPanel mainPanel = new JPanel(new BorderLayout(0, 2));
        mainPanel.add(temp, BorderLayout.NORTH);
        mainPanel.add(tempSplitPanel, BorderLayout.CENTER);
        mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        this.getContentPane().setLayout(new BorderLayout(0, 0));
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

        // With OK as default button, Enter triggers it while it is enabled; the Cancel action is
        // also bound through XtToolkit as the root pane's cancel action.
        this.okButton.setDefaultCapable(true);
        this.getRootPane().setDefaultButton(this.okButton);
        XtToolkit.setRootPaneCancelAction(this.getRootPane(),
                cancelAction);

        // Finish initializing window
        this.setSize(600, 650);

        XtToolkit.centerWindow(this, owner);
    }

    /**
     * Applies the status the caller asks for, except that an empty name wins: status true with
     * name "" leaves OK disabled. A name of only spaces counts as non-empty, since the text is not
     * trimmed.
     */
    protected void setOkEnabled(boolean status) {
        boolean value = status;

        if (this.nameField.getText().equals("") == true) {
            value = false;
        }

        this.okButton.setEnabled(value);
    }

    /**
     * Shows the dialog, optionally initialized with an existing parser, and
     * returns the options built by the selected tab. The method can also return
     * null if the dialog was cancelled
     */
    public AbstractOption[] showDialog(AbstractOption predefinedParser) {
        ConfigPanelBase componentBase;

        // No option preselected
        this.cancelled = false;
        this.confirmed = false;
        // Only the name, the Log4j tab and the simple tab are cleared here; the Java class tab
        // keeps its earlier state unless a predefined parser is loaded into it.
        this.nameField.setText("");
        this.log4jTab.loadSettings(null);
        this.simpleTab.loadSettings((AbstractOption) null);

        if (predefinedParser != null) {
            this.nameField.setText(predefinedParser.getName());

            componentBase = null;

            // The option's runtime type picks the tab: LocaleEntry goes to the Log4j tab,
            // TextCommand to the Java class tab and PatternValue to the simple tab; the checks run
            // in that order, so the first match wins.
            if (predefinedParser instanceof LocaleEntry == true) {
                componentBase = this.log4jTab;
            } else if (predefinedParser instanceof TextCommand == true) {
                componentBase = this.javaClassTab;
            } else if (predefinedParser instanceof PatternValue == true) {
                componentBase = this.simpleTab;
            }

            this.tabs.setSelectedComponent(componentBase);
            componentBase.loadSettings(predefinedParser);
        }

        // Wait until the dialog is closed
        this.setVisible(true);

        try {
            synchronized (LOCK) {
                // Blocks until closeDialog calls notifyAll on LOCK; on an interrupt the stack
                // trace is printed and the method goes on to read the flags as if the dialog had
                // closed.
                LOCK.wait();
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        // cancelled returns null, and confirmed returns the tab's options.
        if (this.cancelled == true) {
            return null;
        } else {
            if (this.confirmed == true) {
                // This is whichever tab is selected at close time, which may differ from the one
                // chosen for the predefined parser if the user switched tabs.
                componentBase = (ConfigPanelBase) this.tabs.getSelectedComponent();

                return componentBase.createSettings();
            } else {
                return null;
            }
        }
    }

    /**
     * Forces new preview to be computed
     */
    public void updatePreview() {
        this.previewPanel.parseSample();
    }

    public JButton getOkButton() {
        return this.okButton;
    }

    final JTextField getNameField() {
        return this.nameField;
    }

    /**
     * Builds a new parser from whichever tab is selected now, so switching tabs changes which
     * panel's createParser runs.
     */
    final LogFileParser getParser() {
        LogFileParser parser;

        parser = ((ConfigPanelBase) this.tabs.getSelectedComponent()).createParser();

        return parser;
    }

    /**
     * Builds JComboBox holding locale information used to parse dates. Uses
     * LocaleItem to hold Locale object. The callback object will be notified
     * when selection is modified
     */
    final JComboBox createLocaleCombo(Refreshable callback) {
        LocaleItem[] tab;
        SortedSet set;
        JComboBox combo;

        // The array is sized to the sorted set so toArray fills it, leaving the combo items in the
        // set's sort order.
        tab = new LocaleItem[(set = LogUtils.getLanguages()).size()];
        combo = new JComboBox(set.toArray(tab));

        // Select default locale
        AddParserDialog.selectLocale(combo, Locale.getDefault());
        combo.setRenderer(new StyledListCellRenderer());
        // Added after the default locale is selected, so that first selection is not reported to
        // the callback through this listener.
        combo.addItemListener(new ItemSelectionListener(this, callback));

        return combo;
    }

    /**
     * Selects every item of the JComboBox holding the given locale.
     */
    static void selectLocale(JComboBox combo, Locale locale) {
        // Items are cast to LocaleItem, so the combo must hold only those. The loop does not stop
        // at a match, so with duplicate locales the last matching item ends up selected; a null
        // locale or no match leaves the selection unchanged.
        LocaleItem item = null;

        if (locale != null) {
            for (int n = 0; n < combo.getItemCount(); n++) {
                item = (LocaleItem) combo.getItemAt(n);

                if (item.locale.equals(locale) == true) {
                    combo.setSelectedItem(item);
                }
            }
        }
    }

    /**
     * Creates panel containing a label and the JComboBox used to display locales
     */
    static JPanel createLocalePanel(JComboBox combo) {
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));

        pane.add(new JLabel("Locale for date format: "));
        pane.add(combo);

        return pane;
    }

    /**
     * Disables the OK button if no name is given, else lets the selected tab
     * check its input
     */
    void updateOkButton() {
        // A non-empty name hands the decision to the selected tab's refresh2, and the button is
        // not touched here in that case.
        if (this.nameField.getText().equals("")) {
            this.okButton.setEnabled(false);
            return;
        }

        ((ConfigPanelBase) this.tabs.getSelectedComponent()).refresh2();
    }

    /**
     * Hides the dialog and wakes up the thread waiting in showDialog()
     */
    void closeDialog() {
        // notifyAll must run while holding LOCK, or Java throws IllegalMonitorStateException; the
        // tab is reset and the window hidden before any thread waiting in showDialog wakes.
        synchronized (LOCK) {
            ((ConfigPanelBase) this.tabs.getSelectedComponent()).reset();
            this.setVisible(false);
            LOCK.notifyAll();
        }
    }
}
