package unnamed;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.LogUrlPatterns;
import com.tortaria.logmx.mgr.ManagerRegistry;
import com.tortaria.logmx.mgr.ParserRegistration;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;
import com.tortaria.logmx.mgr.managers.SearchResultFileManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/** File chooser dialog. */
public final class OpenFileDialog extends JDialog {
    /** Button for validation. */
    private JButton okButton = new JButton ("OK");

    /** Combo box with the registered managers. */
    JComboBox managerCombo = null;

    /** File system browser. */
    private FileChooserPanel fileChooserPanel = null;

    /** Dialog result. */
    private boolean accepted = false;

    /** Layout for option panels. */
    private CardLayout optionsCardLayout = new CardLayout ();

    /** Panel for standard options. */
    private MergeSettingsPanel filePanel = null;

    /** Panel for tail options. */
    private TailSettingsPanel tailSettingsPanel = null;

    /** Panel for merge options. */
    private FileEncodingSettingsPanel mergePanel = null;

    /** Right-side panel. */
    private JPanel managerCards = null;

    /** Card layout for manager panel on right-side. */
    private CardLayout managerCardLayout = new CardLayout ();

    /** Mode selection panel. */
    private JPanel optionsPanel = null;

    /** Manager GUIs displayed on the right side, indexed by manager index. */
    private UrlPanel[] managerPanels = null;

    /** MERGE/TAIL/etc mode selector component. */
    private SettingsTabBar modeSelector = null;

    /** Index of currently selected manager. */
    private int currentManagerIndex = -1;

    /** Toggle to prevent operations before full init. */
    private boolean ready = true;

    /** The unique instance. */
    private static OpenFileDialog instance = null;

    // empty borders to avoid the toggle border on bottom when
    // hiding the second section of the dialog
    private static final Border plainBorder = new EmptyBorder (6, 5, 5, 2);
    /**
     * Used inside the raised border when the options panel is shown; plainBorder is used
     * otherwise.
     */
    private static final Border innerBorder = new EmptyBorder (4, 5, 5, 2);

    /** Bottom panel with Ok and Cancel. */
    private JPanel buttonPanel = null;

    /** Constructor. */
    private OpenFileDialog () {
        // init dialog
        super (MainFrame.getInstance (), "Open log file(s)...", true);

        // init left side - file chooser
        fileChooserPanel = new FileChooserPanel (this);

        // A bold version of the default label font, used for the header caption.
        final Font f = (new JLabel ()).getFont ().deriveFont (Font.BOLD);

        // create manager header controls
        managerCombo = new WideComboBox (this);

        JLabel configureLabel;
        JLabel aboutLabel;

        aboutLabel = new JLabel ("Log File Manager: ");
        aboutLabel.setFont (f);

        configureLabel = new JLabel ("<HTML><U>Configure Managers...</U></HTML>");
        configureLabel.setForeground (Color.BLUE);
        configureLabel.setToolTipText (
            "Add, remove, and configure file managers");
        configureLabel.setCursor (Cursor.getPredefinedCursor (
            Cursor.HAND_CURSOR));
        configureLabel.addMouseListener (new ErrorPopupListener (this));

        // right side - card with file manager GUIs
        managerCards = new JPanel (managerCardLayout);
        managerCards.setBorder (BorderFactory.createMatteBorder (
            0, 0, 1, 0, managerCards.getBackground ().darker ()));

        // two controls on right-side header
        JPanel managerHeader = new JPanel ();
        managerHeader.setBorder (UiUtils.getLoweredBorder ());
        managerHeader.setBackground (Color.WHITE);
        managerHeader.setOpaque (true);

        GridBagConstraints gbc = new GridBagConstraints ();
        gbc.insets = new Insets (15, 5, 15, 5);
        gbc.anchor = GridBagConstraints.CENTER;
        XtToolkit.addComponentsToOneRowGridBag (
            managerHeader,
            new Component[] {
                aboutLabel, managerCombo, new JLabel (), configureLabel
            },
            2,
            gbc);

        // mode selection panel and help
        modeSelector = new SettingsTabBar (this);

        // panel with layout for the different options panels
        optionsPanel = new JPanel (optionsCardLayout);
        filePanel = new MergeSettingsPanel (this);
        tailSettingsPanel = new TailSettingsPanel (this);
        mergePanel = new FileEncodingSettingsPanel (this);
        // The card names "0", "1" and "2" are the panel numbers passed to showPanel.
        optionsPanel.add (filePanel, "0");
        optionsPanel.add (tailSettingsPanel, "1");
        optionsPanel.add (mergePanel, "2");
        // Hidden until a mode is chosen through showPanel.
        optionsPanel.setVisible (false);

        // init managers combo box in right-side header and corresp cards
        refreshManagers ();

        // listen to manager selection to display the manager card
        managerCombo.addItemListener (new ComboSelectionListener (this));

        // global panel block that holds most components (excluding buttons)
        JPanel mainPanel = new JPanel (new BorderLayout ());
        mainPanel.setLayout (new BorderLayout (5, 0));
        mainPanel.add (managerHeader, BorderLayout.NORTH);
        mainPanel.add (managerCards, BorderLayout.CENTER);
        mainPanel.add (optionsPanel, BorderLayout.SOUTH);

        // OK and CANCEL buttons
        okButton.addActionListener (new EnableActionListener (this));
        AbstractAction cancelAction = new OpenFileCancelAction (this, "Cancel");
        JButton cancelButton = new JButton (cancelAction);
        okButton.setDefaultCapable (true);
        getRootPane ().setDefaultButton (okButton);
        // Escape runs the same cancel action as the button.
        XtToolkit.setRootPaneCancelAction (getRootPane (), cancelAction);

        // button panel: add OK and Cancel
        buttonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT, 10, 4));
        buttonPanel.add (okButton);
        buttonPanel.add (cancelButton);
        buttonPanel.setBorder (plainBorder);
        buttonPanel.addMouseListener (new ClearSelectionMouseListener (this));

        // global panel block: add mode selector and buttons
        JPanel bottomPanel = new JPanel (new BorderLayout (0, 0));
        bottomPanel.add (modeSelector, BorderLayout.WEST);
        bottomPanel.add (buttonPanel, BorderLayout.CENTER);

        // content
        getContentPane ().setLayout (new BorderLayout (0, 0));
        getContentPane ().add (mainPanel, BorderLayout.CENTER);
        getContentPane ().add (bottomPanel, BorderLayout.SOUTH);

        // window dimension and selects a default manager
        setSize (600, 450);

        // select the first manager in the combo
        selectManager ((ParserRegistration) managerCombo.getItemAt (0));
    }

    /** Returns or create the unique instance.
     * This method has to be synchronized because it serves both as
     * a constructor and a getter. */
    public static synchronized OpenFileDialog getInstance () {
        // One dialog is shared for the whole application; it is built on first use and kept
        // afterwards.
        if (instance == null) {
            instance = new OpenFileDialog ();
        }
        return instance;
    }

    /** Refreshes the manager combo and the manager panels. */
    public final synchronized void refreshManagers () {
        // get registered managers list
        Collection coll =
            ManagerRegistry.getInstance ().getManagers ();
        // get iterator
        ParserRegistration manager;

        // ignore manager selection while the combo is being refilled
        ready = false;
        // While ready is false, selectManager ignores the item events that refilling the combo
        // fires.
        managerCombo.removeAllItems ();
        this.managerCards.removeAll ();
        int maxManagerIndex = -1;
        int localFileManagerIndex = -1;
        for (Iterator iterator = coll.iterator ();
             iterator.hasNext ();) {
            manager = (ParserRegistration) iterator.next();
            // Merged and search-result managers are internal and are never offered in the combo.
            if (!manager.getParserClass()
                .equals (MergedFilesManager.class) &&
                !manager.getParserClass()
                .equals (SearchResultFileManager.class)) {
                managerCombo.addItem (manager);
                if (manager.getIndex() > maxManagerIndex) {
                    // The array is sized by the highest index, so indices may have gaps that stay
                    // null until selected.
                    maxManagerIndex = manager.getIndex();
                }
                // Get local file manager index
                if (manager.getParserClass ()
                    .equals (LocalFileManager.class)) {
                    // Stays -1 if no local manager is registered, and then addManagerPanel below
                    // fails.
                    localFileManagerIndex = manager.getIndex ();
                }
            }
        }

        // init manager panel array
        managerPanels = new UrlPanel [maxManagerIndex + 1];

        // add local file chooser panel to cards
        // and store in array for fast access
        addManagerPanel (fileChooserPanel, localFileManagerIndex);

        ready = true;
        // Reset so the selection below is not skipped as the same index as before.
        currentManagerIndex = -1;
        // select the first manager
        selectManager ((ParserRegistration) managerCombo.getItemAt (0));
    }

    /** Shows the open dialog.
     * @param currentDir Current directory.
     * @param mergeAllowed Specifies if merging option should be available.
     * @return Open options object if user clicked OK. */
    public final OpenOptions showDialog (File currentDir,
                                         boolean mergeAllowed) {
        // restore open dir and open tab
        if (currentDir != null) {
            fileChooserPanel.getChooser ().setCurrentDirectory (currentDir);
        }
        // Clears any file name and selection left from the previous time the dialog was shown.
        fileChooserPanel.getChooser ().setSelectedFiles (null);
        fileChooserPanel.getChooser ().setSelectedFile (new File (""));
        filePanel.setOpenedEnabled (mergeAllowed);

        // Set default position of the current dialog
        XtToolkit.centerWindow (this, MainFrame.getInstance ());

        // show
        accepted = false;
        // The dialog is modal, so this blocks until closeDialog hides it.
        setVisible (true);
        if (!accepted) {
            return null; // cancelled
        }

        // compute dialog result
        OpenOptions options = new OpenOptions();
        ((ParserRegistration) managerCombo.getSelectedItem ())
            .getIndex ();

        // ask panel for provided url(s)
        options.urls = managerPanels [currentManagerIndex].getUrls ();

        // also for convenience fills path array with an entry for each url
        options.paths = new String[options.urls.length];
        int i = 0;
        // Each URL is turned into a path with the selected manager's pattern; paths line up with
        // urls by index.
        String pattern = ((ParserRegistration) managerCombo.getSelectedItem ())
            .getManager ().getURLPattern ();
        for (LogURL url : options.urls) {
            options.paths [i ++] = LogUrlPatterns.resolveTemplate (pattern, url);
        }

        // let the option panels fill in their settings
        filePanel.applyTo (options);
        tailSettingsPanel.applySettings(options);
        mergePanel.applyEncoding (options);
        return options;
    }

    /** Called by OK and CANCEL buttons. */
    final void closeDialog (boolean okClicked) {
        if (okClicked) {
            // check for selection
            LogURL[] urls = managerPanels[currentManagerIndex].getUrls ();
            // OK with no URL only beeps and leaves the dialog open.
            if (urls.length == 0) {
                LogUtils.beep2 ();
                // warning = no selection
                return;
            }
        }
        accepted = okClicked;
        this.setVisible (false);
    }

    /** Called by the file chooser panel. */
    final void updateFilePanel (boolean encodingDetect) {
        filePanel.setAboveEnabled (encodingDetect);
    }

    /** Displays the corresponding right-side option panel.
     * @param pn Panel index or -1 for none.
     * @see SettingsTabBar
     */
    final void showPanel (int pn) {
        // A negative number hides the options area; for -1 the card "-1" does not exist and the
        // layout keeps its current card.
        boolean show = pn >= 0;
        // The merge panel is refreshed each time it is shown.
        if (pn == 2) mergePanel.refresh ();
        optionsCardLayout.show (optionsPanel, "" + pn);
        optionsPanel.setVisible (show);
        modeSelector.setHighlighted (show);
        buttonPanel.setBorder (show ?
            new CompoundBorder (UiUtils.getRaisedBorder (), innerBorder) :
            plainBorder);
    }

    /** Updates the modeSelector bar and selectors.
     * @param pn Panel index.
     * @param on Specifies to select or deselect.
     */
    final void onModeChanged (int pn, boolean on) {
        if (modeSelector != null) {
            modeSelector.setTabEnabled (pn, on);
            // Merge and tail modes cannot both be on; the panel just switched on is reset.
            if (on && SettingsTabBar.isTabEnabled (0) &&
                SettingsTabBar.isTabEnabled (1)) {
                XtToolkit.dialogInfo (
                    "You can't use Merge mode and Tail mode at the same time.",
                    this);
                if (pn == 0)
                    filePanel.resetToNoMerge ();
                else if (pn == 1)
                    tailSettingsPanel.resetSettings ();
            }
        }
    }

    /** Enable/disable the OK button. */
    final void setOkEnabled (boolean enabled) {
        okButton.setEnabled (enabled);
    }

    /** Selects the panel for the specified manager.
     * @param manager Log file manager info object. */
    void selectManager (ParserRegistration manager) {
        // Ignores combo events fired while refreshManagers is refilling the list.
        if (!ready) return; // still loading

        // get assigned index for faster access when selecting
        // and more compact for storing
        int index = manager.getIndex ();
        // Selecting the current manager again changes nothing.
        if (currentManagerIndex == index) return;

        // update manager config
        currentManagerIndex = index;
        // Manager panels are built lazily on first selection and reused afterwards.
        if (managerPanels [index] == null) {
            addManagerPanel (new LogURLEditorPanel (this, manager), index);
        }

        // init panel display for URLs
        managerPanels [index].refresh ();
        // The card name is the manager index, matching addManagerPanel.
        managerCardLayout.show (managerCards, index + "");
        updateFilePanel (managerPanels [index].isReady ());
    }

    /** Appends the specified panel to the managerCards and records
     * its position in the managerPanels array.
     * @param manager Manager GUI panel.
     */
    private void addManagerPanel (UrlPanel manager, int index) {
        managerPanels [index] = manager;
        // The card name must match the one selectManager shows.
        managerCards.add (manager, index + "");
    }

}
