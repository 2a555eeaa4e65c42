/*
 * Options panel that lists the configured parsers in a table, with buttons to edit, add, delete
 * and reorder them and an HTML description of the selected one. reloadParsers fills the table with
 * clones of AppConfig.registeredParsers and then tries to load each Java parser class. saveParsers
 * stores the table's entries back into AppConfig, so edits stay local until then. The listener
 * objects receive this panel and drive it through updateButtons, openNewParserDialog and the
 * static helpers. buildLayout must run before the panel is shown, because it attaches the
 * listeners and sets the first button and description state.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.ParserUtils;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public final class ParserListPanel extends ConfigPanel {
    private JButton editButton = new JButton(OptionsDialog.editIcon);
    private JButton addButton = new JButton(OptionsDialog.addIcon);
    private JButton deleteButton = new JButton(OptionsDialog.deleteIcon);
    JButton moveUpButton = new JButton(OptionsDialog.upIcon);
    private JButton moveDownButton = new JButton(OptionsDialog.downIcon);

    /**
     * Created in the constructor so it exists before buildLayout and before any reload or save
     * call.
     */
    ParserListTable parserTable = null;

    private JLabel descriptionLabel = new JLabel();

    /**
     * Flag read and written through the accessors below; markReloadEachLoad always sets it to
     * true.
     */
    boolean reloadEachLoad = false;
    private JCheckBox reloadCheckBox =
        new JCheckBox("Reload Java Parsers for each file load");
    private NumericTextField lineLimitField =
        new NumericTextField(50, 6, false, false, false, false, false, null);

    /**
     * Created lazily by openParserDialog on first use and then reused for each later add or edit.
     */
    AddParserDialog parserLoader = null;

    /**
     * Icon for simple parsers.
     */
    public static final ImageIcon SIMPLE_PARSER_ICON =
       new ImageIcon(XtToolkit.getPicsFile("gfx_parser_simple.png"));

    /**
     * Icon for Log4j Layout Pattern parsers.
     */
    public static final ImageIcon LOG4J_PATTERN_ICON =
       new ImageIcon(XtToolkit.getPicsFile("gfx_parser_l4j_pattern.png"));

    /**
     * Icon for Java implementations of LogFileParser.
     */
    public static final ImageIcon JAVA_CLASS_ICON =
       new ImageIcon(XtToolkit.getPicsFile("gfx_parser_java_class.png"));



    public ParserListPanel(OptionsDialog p) {
        super(p);
        // The table receives this panel, which lets it call back into the panel.
        parserTable = new ParserListTable(this);
    }

    /**
     * Constructs the layout of this parser panel.
     */
    public final void buildLayout() {
        setLayout(new BorderLayout(2, 2));

        // ------------------
        // Buttons panel
        JPanel pBT1 = new JPanel(new GridLayout(6, 1, 2, 2));
        // The grid has six rows but only five buttons, so the sixth cell stays empty and each
        // button keeps a row's height.
        pBT1.add(editButton);
        pBT1.add(addButton);
        pBT1.add(deleteButton);
        pBT1.add(moveUpButton);
        pBT1.add(moveDownButton);

        editButton.setFocusPainted(false);
        addButton.setFocusPainted(false);
        deleteButton.setFocusPainted(false);
        moveUpButton.setFocusPainted(false);
        moveDownButton.setFocusPainted(false);
        editButton.setToolTipText("Edit parser");
        addButton.setToolTipText("Add parser(s)");
        deleteButton.setToolTipText("Delete parser(s)");
        moveUpButton.setToolTipText("Move parser up (more priority)");
        moveDownButton.setToolTipText("Move parser down (less priority)");

        // Parser buttons listeners
        RowMoveListener rm = new RowMoveListener(this);
        moveUpButton.addActionListener(rm);
        moveDownButton.addActionListener(rm);
        deleteButton.addActionListener(new RemoveParserListener(this));
        addButton.addActionListener(new NewParserActionListener(this));
        editButton.addActionListener(new RefreshListener(this));

        // Line limit panel
        JPanel lfP = new JPanel();
        lfP.setBorder(BorderFactory.createEmptyBorder(14,4,9,4));

        Component[] limit = new Component[] {
            new JLabel("Switch to next parser when no entry found after "),
            lineLimitField, new JLabel(" lines in file") 
        };
        XtToolkit.addComponentsToOneRowGridBag(
            lfP, limit, 2);

        JPanel southPanel = new JPanel(new BorderLayout(0,0));
        southPanel.add(descriptionLabel, BorderLayout.NORTH);
        southPanel.add(lfP, BorderLayout.CENTER);
        southPanel.add(reloadCheckBox, BorderLayout.SOUTH);

        // Content panel (parser table, description and options)
        JPanel centerPanel = new JPanel(new BorderLayout(0,0));
        centerPanel.add(new JScrollPane(parserTable), BorderLayout.CENTER);
        centerPanel.add(southPanel, BorderLayout.SOUTH);

        // Info panel (header)
        
        JPanel infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        infoPanel.add(new JLabel("Installed parsers:   ("));
        infoPanel.add(new JLabel("= Valid parser,  ", OptionsDialog.okIcon,
            SwingConstants.LEFT));
        infoPanel.add(new JLabel("= Class not a parser,  ",
            OptionsDialog.warningIcon, SwingConstants.LEFT));
        infoPanel.add(new JLabel("= Class not found)",
            OptionsDialog.errorIcon, SwingConstants.LEFT));

        add(infoPanel, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
        add(pBT1, BorderLayout.EAST);

        // Pins the header height at one pixel under its computed preferred height and makes it
        // wide, so the north area does not grow with the dialog.
        int h = infoPanel.getPreferredSize().height - 1;
        infoPanel.setMaximumSize(new Dimension(2000, h));
        infoPanel.setPreferredSize(new Dimension(2000, h));

        // ------------------
        updateButtons();
        updateDescription(null);
    }

    protected final void updateButtons() {
        // getSelectedRow gives the first selected index, or -1 when none. With three rows and row
        // 2 alone selected, edit and move-up are enabled but move-down is not, because row 2 is
        // the last row.
        int pSelected = parserTable.getSelectedRow();
        int[] selected = parserTable.getSelectedRows();
        boolean isOneSelected = selected.length == 1;

        editButton.setEnabled(isOneSelected);
        moveUpButton.setEnabled(isOneSelected && pSelected > 0);
        moveDownButton.setEnabled(isOneSelected
            && pSelected != parserTable.getModel().getRowCount() - 1);
        deleteButton.setEnabled(selected.length > 0);
        // The description shows details only for a single selection; zero or several selected rows
        // show the N/A placeholders.
        if(isOneSelected) {
            updateDescription(parserTable.getSelectedEntry());
        } else {
            updateDescription(null);
        }
    }

    protected final void openNewParserDialog() {
        // The new-parser dialog is opened through a RowReplaceThread named for the modal dialog
        // rather than being shown directly here.
        new RowReplaceThread(this, "LogMX_NewParserModalDialog").start();
    }

    private void updateDescription(ParserEntry clm) {
        // Red HTML placeholders stay in place when there is no entry or, for Java parsers, no
        // loaded instance.
        String parserName = "<FONT color=\"red\">N/A</FONT>";
        String fileType = "<FONT color=\"red\">N/A</FONT>";
        if (clm != null) {
            AbstractOption tmp = clm.parser;
            if (tmp instanceof TextCommand) {
                // For a Java class parser the name and file type come from the loaded instance, so
                // they stay N/A until loadParserClasses has created it.
                LogFileParser p = clm.parserInstance;
                if (p != null) {
                    parserName = p.getParserName();
                    fileType = p.getSupportedFileType();
                }
            } else if (tmp instanceof LocaleEntry) {
                LocaleEntry le = (LocaleEntry)tmp;
                parserName = "Log4j pattern \"" + le.getPattern() + "\"";
                fileType = "Log4j log files using PatternLayout";
            } else if (tmp instanceof PatternValue) {
                PatternValue fo = (PatternValue)tmp;
                parserName = "Format \"" + fo.getPattern() + "\"";
                fileType = "Log files using specified format";
            }
        }
        StringBuilder sb = new StringBuilder();
        // Only real values are escaped; the placeholders are kept as markup so they render red
        // inside the HTML label.
        if (!"<FONT color=\"red\">N/A</FONT>".equals(parserName)) {
            parserName = LogUtils.escapeHtmlText(parserName);
        }
        if (!"<FONT color=\"red\">N/A</FONT>".equals(fileType)) {
            fileType = LogUtils.escapeHtmlText(fileType);
        }
        sb.append("<HTML><B>Description: </B>")
            .append(parserName)
            .append("<BR><B>Supported files: </B>")
            .append(fileType)
            .append("</HTML>");
        descriptionLabel.setText(sb.toString());
    }

    /**
     * Attempts to load all registered parser classes.
     */
    protected final void loadParserClasses() {
        String p = null;

        // Each Java parser entry is reset first, so a class that no longer loads ends as
        // (classLoaded false, parserInstance null), a loaded class that is not a parser or fails
        // to instantiate as (true, null), and a usable one as (true, instance).
        for (Iterator<ParserEntry> it = parserTable.getEntries().iterator();
              it.hasNext();) {
            ParserEntry e = it.next();
            AbstractOption cl = e.getParser();
            if (cl instanceof TextCommand) {
                p = cl.getPattern();
                e.parserInstance = null;
                e.classLoaded = false;
                Class<?> c = null;
                try {
                    // The pattern of a TextCommand holds the class name. Any Throwable from the
                    // lookup is caught, so a missing class leaves classLoaded false.
                    c = Class.forName(p);
                    e.classLoaded = true;
                } catch (Throwable discard) {
                    // Only a class built for a newer Java version gets an error dialog; other load
                    // failures stay silent.
                    if (discard instanceof UnsupportedClassVersionError) {
                        XtToolkit.dialogError(
                            "Error while instantiating parser \""
                                + p + "\":\n\n"
                                + "This parser was compiled with a Java version "
                                + "greater than current version ("
                                + System.getProperty("java.version")
                                + ").\nPlease recompile this parser using your "
                                + "current Java version.", config);
                    }
                }
                if (c != null) {
                    // Instantiation uses the class's no-argument constructor, and the entry's own
                    // name is passed on as the parser description.
                    if (ParserUtils.isParserClass(p)) {
                        try {
                            LogFileParser parser =
                                (LogFileParser)c.newInstance();
                            ParserUtils.setParserDescription(
                                parser, cl.getName());
                            e.parserInstance = parser;
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads parsers from AppConfig entries.
     */
    public final void reloadParsers() {
        // Clearing first keeps reloads from adding duplicate entries.
        parserTable.clearEntries();
        for (Iterator<ParserEntry> iter = AppConfig.registeredParsers.iterator();
              iter.hasNext();) {
            // Clones are added so that table edits do not change the AppConfig entries until
            // saveParsers runs.
            parserTable.addEntry((ParserEntry)iter.next().clone());
        }

        parserTable.refresh();
        // Runs after refresh, on the cloned entries; since clones start with no instance, the
        // class load is always redone.
        loadParserClasses();
    }

    /**
     * Saves parsers into the AppConfig entries.
     */
    public final void saveParsers() {
        // A new list replaces the old one, but the ParserEntry objects are shared with the table.
        AppConfig.registeredParsers =
            new ArrayList<ParserEntry>(parserTable.getEntries());
    }

    // ******************** Getters/setters ********************
    /**
     * Gets the check box for parser reload.
     */
    public final JCheckBox getReloadCheckBox() {
        return reloadCheckBox;
    }

    public final boolean isReloadEachLoad() {
        return reloadEachLoad;
    }

    public final void setReloadEachLoad(boolean reloadEachLoad) {
        this.reloadEachLoad = reloadEachLoad;
    }

    public final NumericTextField getLineLimitField() {
        return lineLimitField;
    }

    static boolean markReloadEachLoad(ParserListPanel panel, boolean value) {
        // The flag is set to true and true is returned, whatever value is passed.
        panel.reloadEachLoad = true;
        return true;
    }

    /**
     * Opens the parser dialog, creating it on first use.
     */
    static AbstractOption[] openParserDialog(ParserListPanel panel, AbstractOption option) {
        // The dialog is built once with the panel's config and then reused; the result is whatever
        // its showDialog returns for the given option.
        if (panel.parserLoader == null) {
            panel.parserLoader = new AddParserDialog(panel.config);
        }
        return panel.parserLoader.showDialog(option);
    }
}
