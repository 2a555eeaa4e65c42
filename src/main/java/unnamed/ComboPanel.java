package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.EvaluationException;
import com.tortaria.logmx.LogMX;
import com.tortaria.logmx.business.LogEntry;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialogue used to configure search.
 */
public final class ComboPanel extends JFrame {

    // Parent window
    MainFrame app = null;

    // Text to search
    JComboBox searchCombo = null;

    // OK & Cancel buttons
    JButton okButton = null;

    // Indicatates scope for search - all rows, displayed rows, selected rows
    JRadioButton allScopeButton = new JRadioButton();
    JRadioButton displayedScopeButton = new JRadioButton();
    JRadioButton selectedScopeButton = new JRadioButton();

    // Information on how to search (columns, configurable options)
    JCheckBox[] fieldCheckBoxes = null;
    private JCheckBox caseSensitiveBox = new JCheckBox("Case sensitive");
    private JCheckBox wrapSearchBox = new JCheckBox("Wrap search");
    JCheckBox regexpBox = new JCheckBox("Regular expressions");

    // How search results are presented
    private JRadioButton foundOnlyButton = new JRadioButton("As 'found'");
    private JRadioButton foundAndMarkedButton = new JRadioButton("As 'found' + 'marked'");
    private JRadioButton newTabButton = new JRadioButton("In a new file tab");

    // URL to the documentation page for regular expressions
    static final String helpUrl = LogMX.getHelpDir() + "regexp-search.html";

    // Search result display mode (0: found, 1: found + marked, 2: new tab)
    private int displayMode = 0;

    /**
     * -1 means no search has run yet, so the first call to runSearchIfReady always passes its 500
     * ms check.
     */
    long lastSearchTime = -1;

    /**
     * Initialize the content of the dialog.
     *
     * @param app Parent window
     */
    public ComboPanel(final MainFrame app) {
        super("Find");

        this.app = app;

        addWindowListener(new FindDialogActivationListener(this));

        EmptyBorder emptyBorder = new EmptyBorder(8, 8, 8, 10);

        // There is a text-field (a basic search text)
        final JPanel textToFindPanel;
        (textToFindPanel = new JPanel()).setBorder(emptyBorder);
        searchCombo = new JComboBox();
        searchCombo.setEditable(true);
        searchCombo.getEditor().addActionListener(new ComboValidator(this));
        Component componentTmp = searchCombo.getEditor().getEditorComponent();
        boolean isComplex = false;
        // Only a JTextField editor gets the document listener that re-enables OK, so isComplex
        // records whether that listener exists.
        if (componentTmp instanceof JTextField) {
            // Refresh the OK button state while the text is typed
            isComplex = true;
            final JTextField editorTextField;
            (editorTextField = (JTextField) componentTmp).getDocument()
                    .addDocumentListener(UiUtils.createDocumentListener(new ContentRefreshTask(this)));
        }
        // This one constraints object, with 2-pixel insets and horizontal fill, is passed to every
        // panel layout below.
        GridBagConstraints gridBagConstraints;
        (gridBagConstraints = new GridBagConstraints()).insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        XtToolkit.addComponentsToOneRowGridBag(
                textToFindPanel,
                new Component[]{new JLabel("Text to find: "), searchCombo},
                1,
                gridBagConstraints
        );

        // Configuration of the scope of the search
        final JPanel searchScopePanel = new JPanel();
        TitledBorder titledBorder = new TitledBorder("Search scope");
        searchScopePanel.setBorder(new CompoundBorder(emptyBorder, titledBorder));

        // Search scope radio buttons
        final ButtonGroup buttonGroupScope;
        (buttonGroupScope = new ButtonGroup()).add(allScopeButton);
        buttonGroupScope.add(displayedScopeButton);
        buttonGroupScope.add(selectedScopeButton);
        allScopeButton.setSelected(true);
        allScopeButton.setHorizontalAlignment(SwingConstants.CENTER);
        displayedScopeButton.setHorizontalAlignment(SwingConstants.CENTER);
        selectedScopeButton.setHorizontalAlignment(SwingConstants.CENTER);

        // Add the scope radio buttons to the scope configuration panel
        XtToolkit.addComponentsToOneRowGridBag(
                searchScopePanel,
                new Component[]{allScopeButton, displayedScopeButton, selectedScopeButton},
                -1,
                gridBagConstraints
        );

        // Field selection panel (fields to search in)
        final JPanel fieldSelectionPanel;
        (fieldSelectionPanel = new JPanel(new BorderLayout(0, 0)))
                .setBorder(new CompoundBorder(
                        emptyBorder,
                        new TitledBorder("Fields to search in")
                ));

        // Field selection panel checkboxes
        final String[] colArray = LogEntry.BASE_COLUMNS;
        // One checkbox per entry of LogEntry.BASE_COLUMNS, and a checkbox's index is the field id
        // used by performSearch.
        fieldCheckBoxes = new JCheckBox[colArray.length];

        // Going through all possible columns and adding corresponding checkboxes
        for (int i = 0; i < colArray.length; ++i) {
            fieldCheckBoxes[i] = new JCheckBox(colArray[i]);
            fieldCheckBoxes[i].addItemListener(new ItemRefreshListener(this));
        }

        // Checkboxes are laid out in a grid
        JPanel checkBoxPanel;
        (checkBoxPanel = new JPanel()).setBorder(new EmptyBorder(0, 18, 0, 0));
        fieldSelectionPanel.add(checkBoxPanel, BorderLayout.CENTER);
        Component[][] checkBoxRow = UiUtils.splitIntoRows(fieldCheckBoxes, 3);
        XtToolkit.addComponentsToGridBag(checkBoxPanel, checkBoxRow, -1, gridBagConstraints);

        // Panel with supplementary options
        final JPanel supplementaryOptionsPanel;
        (supplementaryOptionsPanel = new JPanel())
                .setBorder(new CompoundBorder(emptyBorder, new TitledBorder("Options")));

        // Supplementary options checkboxes
        caseSensitiveBox.setSelected(true);
        caseSensitiveBox.setHorizontalAlignment(SwingConstants.CENTER);
        wrapSearchBox.setHorizontalAlignment(SwingConstants.CENTER);
        regexpBox.setHorizontalAlignment(SwingConstants.CENTER);
        regexpBox.addItemListener(new ItemCheckListener(this));

        // Help icon for the regular expressions option
        final JLabel helpLabel;
        (helpLabel = new JLabel(UiUtils.helpIcon)).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        helpLabel.setToolTipText("Tell me more about regular expressions");
        helpLabel.addMouseListener(new RegexSearchMouseAdapter(this));
        final JPanel regexpPanel;
        (regexpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1))).add(regexpBox);
        regexpPanel.add(helpLabel);

        XtToolkit.addComponentsToOneRowGridBag(
                supplementaryOptionsPanel,
                new Component[]{
                        caseSensitiveBox,
                        wrapSearchBox,
                        regexpPanel
                }, -1,
                gridBagConstraints
        );

        // Panel with search result presentation details
        final JPanel searchResultDisplayPanel;
        (searchResultDisplayPanel = new JPanel())
                .setBorder(new CompoundBorder(
                        emptyBorder,
                        new TitledBorder("Search result display")
                ));

        // Search result presentation radio buttons
        final ButtonGroup buttonGroupRD;
        (buttonGroupRD = new ButtonGroup()).add(foundOnlyButton);
        buttonGroupRD.add(foundAndMarkedButton);
        buttonGroupRD.add(newTabButton);
        foundOnlyButton.setHorizontalAlignment(SwingConstants.CENTER);
        foundAndMarkedButton.setHorizontalAlignment(SwingConstants.CENTER);
        newTabButton.setHorizontalAlignment(SwingConstants.CENTER);

        // Fill out search result presentation details panel
        XtToolkit.addComponentsToOneRowGridBag(
                searchResultDisplayPanel,
                new Component[]{foundOnlyButton, foundAndMarkedButton, newTabButton},
                -1,
                gridBagConstraints
        );

        // The center of the dialog window should contain all panels (except buttons and the basic text search block)
        final JPanel innerPanelHolder = new JPanel();
        {
            GridBagConstraints innerGridBagConstraints;
            (innerGridBagConstraints = new GridBagConstraints()).fill = GridBagConstraints.BOTH;
            // Vertical weight lets the four option panels share any extra height.
            innerGridBagConstraints.weighty = 1;
            XtToolkit.addComponentsToGridBag(
                    innerPanelHolder,
                    new Component[][]{
                            {searchScopePanel},
                            {fieldSelectionPanel},
                            {supplementaryOptionsPanel},
                            {searchResultDisplayPanel}
                    },
                    -1,
                    innerGridBagConstraints
            );
        }

        // Add buttons (OK, Cancel)
        final FindCancelAction cancelAction;
        final JButton cancelButton = new JButton(cancelAction = new FindCancelAction(this, "Cancel"));
        // With any other editor nothing would ever enable OK, so it starts enabled.
        okButton = new JButton("OK");
        // When the editor is a text field, "OK" stays disabled until search text is typed
        okButton.setEnabled(!isComplex);
        okButton.addActionListener(new FindDialogOkActionListener(this));
        final JPanel okCancelPanel;
        (okCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT))).add(okButton);
        okCancelPanel.add(cancelButton);

        // Load the last entered values and settings
        loadSettings();

        getContentPane().add(textToFindPanel, BorderLayout.NORTH);
        getContentPane().add(innerPanelHolder, BorderLayout.CENTER);
        getContentPane().add(okCancelPanel, BorderLayout.SOUTH);
        okButton.setDefaultCapable(true);
        // Enter anywhere in the frame triggers OK through the root pane's default button.
        getRootPane().setDefaultButton(okButton);
        XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction) cancelAction);
        addWindowListener(new SelectAllOnActivateListener(this));
        setSize(500, 450);
        setIconImage(app.getIconImage());
        XtToolkit.centerWindow(this, app);
    }

    /**
     * Load the last entered values and settings.
     */
    private void loadSettings() {
        // Field selection
        for (int i = 0; i < this.fieldCheckBoxes.length; ++i) {
            // Indexes must follow the order of LogEntry.BASE_COLUMNS; a checkbox past index 5 is
            // never set here and keeps its unselected default.
            switch (i) {
                case 0:
                    this.fieldCheckBoxes[i].setSelected(AppConfig.findFieldID);
                    break;
                case 1:
                    this.fieldCheckBoxes[i].setSelected(AppConfig.findFieldDate);
                    break;
                case 2:
                    this.fieldCheckBoxes[i].setSelected(AppConfig.findFieldThread);
                    break;
                case 3:
                    this.fieldCheckBoxes[i].setSelected(AppConfig.findFieldClass);
                    break;
                case 4:
                    this.fieldCheckBoxes[i].setSelected(AppConfig.findFieldLevel);
                    break;
                case 5:
                    this.fieldCheckBoxes[i].setSelected(AppConfig.findFieldText);
                    break;
            }
        }

        // Result display mode
        if (AppConfig.findOptionResultDisplayMode == 1) {
            this.foundAndMarkedButton.setSelected(true);
        } else if (AppConfig.findOptionResultDisplayMode == 2) {
            this.newTabButton.setSelected(true);
        } else {
            // Any stored mode other than 1 or 2, including an out-of-range value, selects 'found'
            // only.
            this.foundOnlyButton.setSelected(true);
        }

        // Supplementary options
        this.caseSensitiveBox.setSelected(AppConfig.findOptionCaseSensitive);
        this.wrapSearchBox.setSelected(AppConfig.findOptionWrap);
        this.regexpBox.setSelected(AppConfig.findOptionRegexp);
    }

    /**
     * Saves the options and runs the search.
     *
     * @return If search was performed successfully. False if error occurred
     */
    final boolean performSearch() {
        // Same encoding as AppConfig.findOptionResultDisplayMode: 0 found, 1 found + marked, 2 new
        // tab.
        if (this.foundAndMarkedButton.isSelected()) {
            this.displayMode = 1;
        } else if (this.newTabButton.isSelected()) {
            this.displayMode = 2;
        } else {
            this.displayMode = 0;
        }

        // Save all options
        for (int i = 0; i < this.fieldCheckBoxes.length; ++i) {
            final boolean isSelected = this.fieldCheckBoxes[i].isSelected();
            // Same index-to-setting mapping as loadSettings, so the two must change together.
            switch (i) {
                case 0:
                    AppConfig.findFieldID = isSelected;
                    break;
                case 1:
                    AppConfig.findFieldDate = isSelected;
                    break;
                case 2:
                    AppConfig.findFieldThread = isSelected;
                    break;
                case 3:
                    AppConfig.findFieldClass = isSelected;
                    break;
                case 4:
                    AppConfig.findFieldLevel = isSelected;
                    break;
                case 5:
                    AppConfig.findFieldText = isSelected;
                    break;
            }
        }
        AppConfig.findOptionCaseSensitive = this.caseSensitiveBox.isSelected();
        AppConfig.findOptionWrap = this.wrapSearchBox.isSelected();
        AppConfig.findOptionRegexp = this.regexpBox.isSelected();
        AppConfig.findOptionResultDisplayMode = this.displayMode;

        // Determines which entries should be searched based on search range
        List entriesList = null;
        // The scope buttons share one group that starts with "all" selected, so at most one branch
        // applies.
        if (this.allScopeButton.isSelected()) {
            entriesList = this.app.getEntries();
        } else if (this.displayedScopeButton.isSelected()) {
            entriesList = this.app.getFilteredEntries();
        } else if (this.selectedScopeButton.isSelected()) {
            entriesList = this.app.getSelectedEntries();
        }

        // Determines in which fields search must be performed
        final Set fieldIds = new HashSet();
        // Field ids are checkbox indexes, autoboxed to Integer, in no particular order.
        for (int i = 0; i < this.fieldCheckBoxes.length; ++i) {
            if (this.fieldCheckBoxes[i].isSelected()) {
                fieldIds.add(i);
            }
        }

        // Iterator used to perform the search
        SearchIterator searchIterator = null;
        // Any failure other than EvaluationException returns false, so runSearchIfReady leaves the
        // dialog open.
        try {
            searchIterator = new SearchIterator(
                    this.getSearchText(),
                    entriesList,
                    fieldIds,
                    this.caseSensitiveBox.isSelected(),
                    this.wrapSearchBox.isSelected(),
                    this.regexpBox.isSelected()
            );
        } catch (final EvaluationException e) {
            LogUtils.showFeatureWarningDefault(this);
        } catch (final Exception e) {
            // Exception occurred during requests evaluation
            return false;
        }

        // And finally run search
        SearchManager.getInstance().runSearch(searchIterator, this.displayMode);
        return true;
    }

    /**
     * Get text to search.
     *
     * @return Text to search
     */
    public final String getSearchText() {
        return (String) this.searchCombo.getEditor().getItem();
    }

    /**
     * Returns name of the search scope (like "selected entries", ...) depending on the dialog settings.
     */
    public final String getScopeName() {
        // The order of checks matches performSearch, so the name always describes the list that
        // was searched.
        if (this.allScopeButton.isSelected()) {
            return "all file entries";
        } else if (this.displayedScopeButton.isSelected()) {
            return "displayed entries";
        } else if (this.selectedScopeButton.isSelected()) {
            return "selected entries";
        }
        // An empty name is returned when no scope button is selected.
        System.err.println("No suitable searched scope");
        return "";
    }

    /**
     * Runs the search when OK is enabled, ignoring repeats within 500 ms.
     */
    static void runSearchIfReady(final ComboPanel dialog) {
        // Calls less than 500 ms apart are dropped, e.g. a call at t=1000 after one at t=700 is
        // ignored, while one at t=1200 runs.
        if (dialog.okButton.isEnabled() && System.currentTimeMillis() - dialog.lastSearchTime >= 500L) {
            // The text enters the history before the search runs, even if the search then fails.
            AppConfig.addRecentSearch(dialog.getSearchText());
            if (dialog.performSearch()) {
                dialog.setVisible(false);
            }
            // The time is recorded whether or not the search succeeded, so a quick retry after a
            // failure is also dropped.
            dialog.lastSearchTime = System.currentTimeMillis();
        }
    }

    /**
     * Enables OK only when some text is typed and at least one field is selected.
     */
    static void refreshOkButton(final ComboPanel dialog) {
        // Whitespace-only text counts as empty.
        dialog.okButton.setEnabled(!dialog.getSearchText().trim().equals(""));
        for (int i = 0; i < dialog.fieldCheckBoxes.length; ++i) {
            if (dialog.fieldCheckBoxes[i].isSelected()) {
                return;
            }
        }
        // Reached only when no field checkbox is checked, whatever the text.
        dialog.okButton.setEnabled(false);
    }
}
