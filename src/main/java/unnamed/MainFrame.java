/*
 * Builds and runs the main log viewer window: a per-level filter list and an entry tree on the
 * left, and tabbed entry tables with a message detail pane on the right. Each open tab is a
 * FileContext held in `tabs`, whose list index doubles as the card key of its tree and table
 * panels. Loading runs off the UI thread in steps that share this frame's state: `openFileAsync`
 * starts the threads, then `prepareLoad`, `readFile`, `finishLoad` or `handleLoadError`, and
 * `endLoad` move the `loading`, `loaded` and `refreshing` flags and the progress bar. Filtering
 * copies the entries accepted by the level flags and the selected sources into each tab's
 * `entryList`, which backs its table.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.SelectionStore;
import com.tortaria.logmx.mgr.FileLoader;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerRegistry;
import com.tortaria.logmx.mgr.ParsingProgress;
import com.tortaria.logmx.mgr.managers.ExportFilesManager;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;
import com.tortaria.logmx.mgr.managers.SearchResultFileManager;
import com.xtcorp.xtlnf.XtTheme;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.dnd.DropTarget;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public final class MainFrame extends JFrame {

    /**
     * Tab that every getter, menu action and status update works on; `showTab(-1)` swaps in a
     * fresh empty tab, so after construction it is not left null.
     */
    FileContext currentTab;
    /**
     * Indexed by tab id: `showTab` and `closeTabsInternal` both use a tab's list index as its id.
     * Closed tabs leave a null slot instead of being removed, so the indices of later tabs stay
     * valid.
     */
    private List tabs;
    FileListTabs tabBar;
    private CardLayout contentLayout;
    private JPanel contentPanel;
    private CardLayout tabLayout;
    private JPanel tabPanel;
    // vertical scroll position of the tab being refreshed
    private int lastTabIndex;
    /**
     * True from `prepareLoad` until `endLoad`; both edges call `refreshMenus` so menu state
     * follows it.
     */
    private boolean loading;
    /**
     * Set by `reloadCurrent` and cleared by `endLoad`. While it is true, `closeTabContents` keeps
     * the source selection, and `finishLoad` skips the column setup and level jump and restores
     * the scroll position instead.
     */
    private boolean refreshing;
    JSplitPane mainSplit;
    JSplitPane logSplit;
    JLabel statusLabel;
    private JLabel infoLabel;
    private JLabel selectionLabel;
    JProgressBar progressBar;
    ParsingProgress loadProgress;
    private PackagesToolbar searchBar;
    StepSliderPanel fileList;
    private LogMxToolBar headerBar;
    private FileMenu fileMenu;
    private EditMenu editMenu;
    private ToolbarHolder viewMenu;
    private HelpMenu toolsMenu;
    private WindowMenu helpMenu;
    private LogTextPanel detailPane;
    /**
     * False from `prepareLoad` until `finishLoad`, and `refilterTab` does nothing while it is
     * false, so level changes during a load don't refilter half-read entries.
     */
    private boolean loaded;
    private static ExportDialog exportDialog = null;
    private static MainFrame instance = null;
    private EntryNavigator sessionManager;
    /**
     * Preferred pixel height of the level list, recomputed by `updateListHeight` as rows times
     * `rowHeight`.
     */
    public int listHeight;
    // files given on the command line, opened by the startup task
    String[] startupFiles;
    private static Image windowIcon = new ImageIcon(XtToolkit.getPicsFile("logmx_window_icon.png")).getImage();
    private static Border activeTabBorder = BorderFactory.createLineBorder(FileListTabs.ACCENT_COLOR, 2);
    /**
     * Pixel height given to each level group row in the list.
     */
    private static int rowHeight = 19;
    static final Object viewLock = new Object();
    /**
     * Held around the `loadProgress.deactivate` call in `finishLoad`.
     */
    static final Object loadLock = new Object();
    static final Object fileLock = new Object();
    /**
     * Default window position and size, used when no bounds were saved; the constructor trims it
     * to fit the screen.
     */
    public static final Rectangle defaultBounds = new Rectangle(80, 80, 1024, 768);

    public MainFrame(String[] startupFiles) {
        super("LogMX");
        this.startupFiles = startupFiles;
        currentTab = null;
        tabs = new ArrayList();
        tabBar = null;
        contentLayout = null;
        contentPanel = null;
        tabLayout = null;
        tabPanel = null;
        lastTabIndex = -1;
        loading = false;
        refreshing = false;
        mainSplit = null;
        logSplit = null;
        statusLabel = null;
        infoLabel = null;
        selectionLabel = null;
        progressBar = null;
        loadProgress = null;
        searchBar = null;
        fileList = null;
        headerBar = null;
        fileMenu = null;
        editMenu = null;
        viewMenu = null;
        toolsMenu = null;
        helpMenu = null;
        detailPane = null;
        loaded = true;
        sessionManager = null;
        listHeight = 100;
        // Created before any component so it is available to the tabs and menus built below.
        sessionManager = new EntryNavigator(this);
        MainFrame.instance = this;
        contentLayout = new CardLayout();
        contentPanel = new JPanel(contentLayout);
        tabLayout = new CardLayout();
        tabPanel = new JPanel(tabLayout);
        tabBar = new FileListTabs(this);
        // The first tab is an empty placeholder; `fileList` does not exist yet, so `createTab`
        // leaves its level flags unset until they are filled in further down.
        currentTab = createTab(null, ResultType.TYPE_EMPTY);
        fileMenu = new FileMenu(this);
        editMenu = new EditMenu(this);
        viewMenu = new ToolbarHolder(this);
        toolsMenu = new HelpMenu(this);
        helpMenu = new WindowMenu(this);
        JMenuBar menuBar;
        (menuBar = new JMenuBar()).setPreferredSize(new Dimension(600, 24));
        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(viewMenu);
        menuBar.add(helpMenu);
        menuBar.add(toolsMenu);
        headerBar = new LogMxToolBar(fileMenu, editMenu, viewMenu);
        // Files dropped on the toolbar's search field are opened through the same shared drop
        // listener used by the tab panels.
        new DropTarget(headerBar.getSearchField(), FileDropListener.getInstance(this));
        detailPane = new LogTextPanel(this);
        JPanel logPanel;
        (logPanel = new JPanel(new BorderLayout(0, 0))).add(tabBar, "North");
        logPanel.add(tabPanel, "Center");
        logSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, logPanel, detailPane);
        logSplit.setContinuousLayout(true);
        logSplit.setBorder(null);
        logSplit.setOneTouchExpandable(true);
        // A weight of 1.0 gives all extra height to the tab area on top, so the detail pane keeps
        // its size when the window grows.
        logSplit.setResizeWeight(1.0D);
        logSplit.addPropertyChangeListener("dividerLocation", new DividerChangeListener(this));
        SplitPaneUI splitPaneUi;
        // The divider border can only be set when the installed split pane UI is the basic one;
        // other look-and-feels keep their own divider.
        if (((splitPaneUi = logSplit.getUI()) instanceof BasicSplitPaneUI)) {
            ((BasicSplitPaneUI) splitPaneUi).getDivider().setBorder(BorderFactory.createLineBorder(XtTheme._SECONDARY3, 1));
        }
        searchBar = new PackagesToolbar(this);
        List levelGroups = LogLevels.getLevelGroups();
        fileList = new StepSliderPanel(levelGroups, AppConfig.currLevel);
        // Fills in the level flags that `createTab` could not set for the initial tab because the
        // list was still null.
        currentTab.flags = fileList.getCheckedStates();
        fileList.addChangeListener(new LevelChangeListener(this));
        JScrollPane scrollPane;
        (scrollPane = new JScrollPane(fileList)).setBorder(null);
        // `mainSplit` is still null here, so only the preferred height is set and no divider nudge
        // happens.
        updateListHeight(levelGroups);
        JPanel panel;
        (panel = new JPanel(new BorderLayout())).add(searchBar, "North");
        panel.add(contentPanel, "Center");
        panel.add(scrollPane, "South");
        mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, logSplit);
        mainSplit.setContinuousLayout(true);
        mainSplit.setOneTouchExpandable(true);
        mainSplit.addPropertyChangeListener("dividerLocation", new SplitPaneResizeListener(this));
        SplitPaneUI splitPaneUi1;
        if (((splitPaneUi1 = mainSplit.getUI()) instanceof BasicSplitPaneUI)) {
            ((BasicSplitPaneUI) splitPaneUi1).getDivider().setBorder(null);
        }
        // A fresh label's background supplies the shaded colours for the bevel shared by the
        // status labels and the progress bar.
        Color background = new JLabel("").getBackground();
        BevelBorder bevelBorder = new BevelBorder(1, background, background.brighter(), background.darker(), background);
        CompoundBorder border = new CompoundBorder(bevelBorder, new EmptyBorder(1, 2, 1, 2));
        statusLabel = new HtmlLabel(this);
        statusLabel.setBorder(border);
        infoLabel = new JLabel("     ");
        infoLabel.setBorder(border);
        selectionLabel = new JLabel("     ");
        selectionLabel.setBorder(border);
        // These defaults are set before the progress bar is created so its UI delegate reads these
        // colours.
        UIManager.put("ProgressBar.selectionForeground", new Color(68, 120, 160));
        UIManager.put("ProgressBar.selectionBackground", new Color(68, 120, 160));
        Dimension dimension = new Dimension(100, 10);
        progressBar = new JProgressBar();
        progressBar.setBorder(bevelBorder);
        progressBar.setStringPainted(true);
        // Stays hidden until `prepareLoad` shows it; `endLoad` hides it again.
        progressBar.setVisible(false);
        progressBar.setForeground(new Color(158, 200, 232));
        progressBar.setMaximumSize(dimension);
        progressBar.setMinimumSize(dimension);
        progressBar.setPreferredSize(dimension);
        JPanel statusPanel;
        (statusPanel = new JPanel()).setBorder(new EmptyBorder(2, 2, 1, 2));
        // The status row holds, in order: HTML status text, load progress, info text and selection
        // count.
        XtToolkit.addComponentsToOneRowGridBag(statusPanel, new Component[]{statusLabel, progressBar, infoLabel, selectionLabel}, 0);
        getContentPane().add(headerBar, "North");
        getContentPane().add(mainSplit, "Center");
        getContentPane().add(statusPanel, "South");
        addWindowListener(new WindowCloseAdapter(this));
        MainFrame mainFrame = this;
        Rectangle windowBounds;
        // With no saved bounds, the defaults are shrunk to fit the screen; on a 1280x720 screen,
        // 80 + 768 = 848 exceeds 720, so the height becomes 720 - 80 = 640 and the width of 1024
        // is kept.
        if ((windowBounds = AppConfig.windowBounds) == null) {
            // fit the default bounds into the screen
            windowBounds = defaultBounds;
            Dimension screenSize = LogUtils.getToolkit().getScreenSize();
            if (windowBounds.x + windowBounds.width > screenSize.width) {
                windowBounds.width = screenSize.width - windowBounds.x;
            }
            if (windowBounds.y + windowBounds.height > screenSize.height) {
                windowBounds.height = screenSize.height - windowBounds.y;
            }
        }
        mainFrame.setBounds(windowBounds);
        // The saved state comes from `getExtendedState()` in `exitApplication`, so 6 is the AWT
        // value `Frame.MAXIMIZED_BOTH`.
        if (AppConfig.windowState == 6) {
            UiUtils.maximizeFrame(mainFrame);
        }
        // Restores the split divider positions saved by `exitApplication`.
        mainFrame.mainSplit.setDividerLocation(AppConfig.leftSplitPos);
        mainFrame.logSplit.setDividerLocation(AppConfig.rightSplitPos);
        mainFrame.searchBar.updateButtons();
        // When configured, the memory panel is hooked to the toolbar's close handler and paused
        // unless it is set to be attached.
        if (AppConfig.showMemStatusPanel) {
            LogPanel memoryPanel = LogPanel.getInstance(mainFrame);
            mainFrame.headerBar.setCloseHandler(memoryPanel);
            memoryPanel.setPaused(!AppConfig.attachMemStatusPanel);
        }
        updateStatusLabel(currentTab);
        updateSelection();
        SearchManager.getInstance().updateSearchStatus();
        refreshMenus();
        XtToolkit.setRootPaneCancelAction(getRootPane(), new MainWindowAction(this));
        ToolTipManager.sharedInstance().setInitialDelay(450);
        ToolTipManager.sharedInstance().setDismissDelay(5000);
        ToolTipManager.sharedInstance().setReshowDelay(300);
        // Closing the window does nothing by itself; the window listener added above handles the
        // close.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setJMenuBar(menuBar);
        setIconImage(windowIcon);
        setVisible(true);
        // Opening the command-line files is queued to run after the frame is shown and this
        // constructor has returned.
        SwingUtilities.invokeLater(new StartupTask(this));
    }

    /**
     * Brings menus and the load button in line with the current tab and the `loading` flag; called
     * whenever either changes.
     */
    private void refreshMenus() {
        fileMenu.refresh();
        editMenu.populate();
        viewMenu.populate();
        headerBar.refreshLoadButton();
    }

    /**
     * If the session manager vetoes, nothing is saved and the application keeps running. Otherwise
     * window bounds, maximized state, both divider positions and the selected level index are
     * written to the configuration before the JVM exits.
     */
    public final void exitApplication() {
        if (!sessionManager.confirmExit()) {
            return;
        }
        MainFrame mainFrame = this;
        AppConfig.windowBounds = getBounds();
        AppConfig.windowState = mainFrame.getExtendedState();
        AppConfig.leftSplitPos = mainFrame.mainSplit.getDividerLocation();
        AppConfig.rightSplitPos = mainFrame.logSplit.getDividerLocation();
        AppConfig.currLevel = mainFrame.fileList.getSelectedIndex();
        AppConfig.saveConfiguration();
        System.exit(0);
    }

    /**
     * Returns the tab for file `s`. A current tab that is still empty is reused when a name is
     * given; otherwise a new tab is built with its tree, table, marker bar, filter panel and
     * auto-refresh panel. The tab label is the file name shortened to 45 characters with a prefix
     * for search and export results; merges are labelled by the merge counter instead.
     */
    public final FileContext createTab(String s, ResultType type) {
        String tabName = LogUtils.abbreviateMiddle(LogUtils.fileName(s), 45);
        if (type == ResultType.TYPE_SEARCH_RESULT) {
            tabName = "search:" + tabName;
        } else if (type == ResultType.TYPE_EXPORT_RESULT) {
            tabName = "export:" + tabName;
        } else if (type == ResultType.TYPE_FILE_MERGE) {
            tabName = "Merge#" + FileMergeManager.getMergeCount();
        }
        // Reuse path: the tab is already in `tabs` and already has its drop targets, so only its
        // name, type, tab label and layout change.
        if (currentTab != null && currentTab.isEmpty() && s != null) {
            // reuse the current empty tab
            FileContext context;
            (context = currentTab).fileName = s;
            context.setType(type);
            tabBar.addTab(tabName, s, context.getId(), type);
            layoutTab(context);
            context.scrollPane.setBorder(null);
            return context;
        } else {
            FileContext context;
            (context = new FileContext(s, type)).fileBusiness = new SelectionStore(this, context);
            context.fileSource = new ComponentRoot(this, context);
            JScrollPane jscrollpane1 = new JScrollPane(context.fileSource);
            contentPanel.add(jscrollpane1, context.getId() + "");
            context.view = jscrollpane1;
            context.document = new LogEntriesTable(this, context);
            jscrollpane1 = new JScrollPane(context.document);
            context.scrollPane = jscrollpane1;
            JPanel jpanel = new JPanel(new BorderLayout(0, 0));
            context.result = new EntryMarkerBar(this);
            context.result.setVisible(AppConfig.entriesOutline);
            context.tableModel = new FilterRulesPanel(false);
            context.tableModel.setVisible(false);
            context.fileInfo = new AutoRefreshPanel(context);
            context.fileInfo.setVisible(false);
            context.panel = jpanel;
            tabPanel.add(jpanel, context.getId() + "");
            // A tab without a file gets no tab label and shows only a footer placeholder;
            // `layoutTab` replaces that placeholder once a file is given.
            if (s != null) {
                tabBar.addTab(tabName, s, context.getId(), type);
                layoutTab(context);
            } else {
                jpanel.add(new FooterPanel(), "Center");
            }
            jscrollpane1.setBorder(null);
            // The panel, the table and the tree each accept dropped files.
            new DropTarget(context.panel, FileDropListener.getInstance(this));
            new DropTarget(context.document, FileDropListener.getInstance(this));
            new DropTarget(context.fileSource, FileDropListener.getInstance(this));
            // New tabs start with the level flags currently checked in the list; this is skipped
            // during construction, before the list exists.
            if (fileList != null) {
                context.flags = fileList.getCheckedStates();
            }
            tabs.add(context);
            return context;
        }
    }

    /**
     * Clears the panel first so a tab that showed the footer placeholder, or is laid out again on
     * reuse, ends up with exactly the filter panel, table, marker bar and refresh panel, framed by
     * the accent border.
     */
    private static final void layoutTab(FileContext context) {
        JPanel panel;
        (panel = context.panel).removeAll();
        panel.add(context.tableModel, "North");
        panel.add(context.scrollPane, "Center");
        panel.add(context.result, "East");
        panel.add(context.fileInfo, "South");
        panel.setBorder(activeTabBorder);
    }

    /**
     * Index -1 means no tab is left, so an empty placeholder tab becomes current. Otherwise both
     * card layouts switch to the tab's key and the level list shows that tab's own flags.
     */
    public final void showTab(int i) {
        if (i != -1) {
            currentTab = (FileContext) tabs.get(i);
            contentLayout.show(contentPanel, i + "");
            tabLayout.show(tabPanel, i + "");
            fileList.setCheckedStates(currentTab.flags);
        } else {
            currentTab = createTab(null, ResultType.TYPE_EMPTY);
        }
        refreshMenus();
        updateTitle(currentTab);
        updateHeader(currentTab);
        updateStatusLabel(currentTab);
        SearchManager.getInstance().updateSearchStatus();
        // The selection label and detail pane are only refreshed for tabs that finished loading.
        if (currentTab.isReady()) {
            updateSelection();
        }
        // Tabs loaded in raw mode (`closed`, set by `readFile`) have focus put in their text view;
        // all others have focus put in the entry table.
        if (currentTab.closed) {
            currentTab.tableView.requestFocus();
        } else {
            currentTab.document.requestFocus();
        }
        // `visible` marks a tab whose tree still needs building; it is built once, on the first
        // show, and the mark is cleared.
        if (currentTab.visible) {
            populateTable(currentTab);
            currentTab.visible = false;
        }
    }

    /**
     * The title shows the current file's URL only when the current tab holds a loaded file.
     */
    private void updateTitle(FileContext context) {
        String s = "LogMX";
        if (isFileTab(currentTab)) {
            s = s + " - [" + context.fileManager.getCurrentURL() + "]";
        }
        setTitle(s);
    }

    /**
     * Without a file manager (an empty tab or a failed load) the header falls back to the tab's
     * file name.
     */
    private void updateHeader(FileContext context) {
        LogFileManager filemanager = context.fileManager;
        String s = context.fileName;
        headerBar.setSearchIcon(getTabIcon(context));
        headerBar.setPlaceholder(filemanager != null ? filemanager.getCurrentURL() : s);
    }

    /**
     * Three texts are built for a loaded file: search results give the hit count, query, scope and
     * source; merges give the entry and file counts and total size; plain files give the entry
     * count, parser format (" N/A " without a parser), size, date and encoding if known. A tab
     * that is not a loaded file shows "Ready" when it is empty or ready, and "Invalid file" in red
     * otherwise.
     */
    public final void updateStatusLabel(FileContext context) {
        String s = null;
        if (isFileTab(currentTab)) {
            if (context.fileManager instanceof SearchResultFileManager) {
                SearchResultFileManager resultfilemanager;
                s = "" + context.entries.size() + " entries found for search \"" + (resultfilemanager = (SearchResultFileManager) context.fileManager).getQuery()
                        + "\" in [" + resultfilemanager.getScope()
                        + "] from \"" + resultfilemanager.getSourceName() + "\"";
            } else if (context.fileManager instanceof MergedFilesManager) {
                MergedFilesManager filemanager2 = (MergedFilesManager) context.fileManager;
                String s2 = LogUtils.formatSize(filemanager2.getOffset(), true);
                s = "<B>File merge:</B> " + context.entries.size() + " entries from " + filemanager2.getSources().size() + " files, <B>total size:</B> " + s2;
            } else {
                String s1 = null;
                s1 = context.fileParser == null ? " N/A " : context.fileParser.getSupportedFileType();

                // The encoding part is appended only when the loader reports one.
                String s3 = context.manager.getEncoding() != null ? ", <B>encoding:</B> " + context.manager.getEncoding() : "";
                String s4 = context.manager.getFormattedSize();
                // The file date is treated as milliseconds since the epoch and printed with
                // `Date.toString()`.
                Date date = new Date(context.manager.getFileDate());
                s = "<B>File loaded:</B> " + context.entries.size() + " entries, <B>format:</B> " + s1 + ", <B>size:</B> " + s4 + ", <B>date:</B> " + date + s3;
            }
        } else if (context.isEmpty() || context.isReady()) {
            s = "Ready";
        } else {
            s = "<B><FONT color=\"#FF0000\">Invalid file</FONT></B>";
        }
        statusLabel.setText(s);
    }

    /**
     * Releases everything a tab holds: entries, filtered list, filters, search state, markers, the
     * file watcher, the loader cache and the file manager resources. `flag` is passed on to
     * `releaseResources`; `reloadCurrent` passes true and closing passes false. Each part is
     * null-checked because a tab may fail or be cancelled before that part exists.
     */
    private void closeTabContents(FileContext context, boolean flag) {
        context.businessModel = null;
        if (context.fileSource != null) {
            context.fileSource.releaseNodes();
        }
        if (context.document != null) {
            context.document.clearRows();
        }
        if (context.entries != null) {
            context.entries.clear();
        }
        if (context.entryList != null) {
            context.entryList.clear();
        }
        if (context.filter != null) {
            context.filter.clear();
        }
        if (context.searchState != null) {
            context.searchState.clear();
        }
        if (context.result != null) {
            context.result.reset();
        }
        if (context.listener != null) {
            context.listener.stopWatching();
        }
        if (context.tableView != null) {
            // Sets empty text before null to clear the raw text view.
            context.tableView.setText("");
            context.tableView.setText(null);
        }
        if (context.manager != null) {
            context.manager.clearCache();
        }
        if (context.fileManager != null) {
            context.fileManager.releaseResources(flag);
        }
        if (context.keys != null) {
            context.keys.clear();
        }
        // During a refresh the source selection is kept so the reloaded tree keeps the same
        // sources selected.
        if (!refreshing) {
            context.fileBusiness.clearSelection();
        }
    }

    public final ComponentRoot getLogTable() {
        return currentTab.fileSource;
    }

    /**
     * Rebuilds the source tree of a tab from all its entries, not just the filtered ones, folding
     * empty packages when configured. Tabs that are not loaded files only get an emptied tree. A
     * look-and-feel refresh of the tree is then queued on the event thread.
     */
    public final void populateTable(FileContext context) {
        ComponentRoot filetable;
        (filetable = context.fileSource).resetTree(false);
        if (isFileTab(context)) {
            for (Iterator iterator = context.entries.iterator(); iterator.hasNext(); ) {
                filetable.addEntry((LogEntry) iterator.next(), false, false);
            }

            if (AppConfig.foldEmptyPacks) {
                filetable.foldEmptyPackages();
            }
            filetable.updateNodes();
        }
        filetable.reloadModel();

        SwingUtilities.invokeLater(new LookAndFeelRefresher(this, filetable));
    }

    /**
     * Rebuilds a loaded tab's filtered list from scratch using the current flags and selection,
     * then hands it to the table and updates the outline markers if shown. It does nothing while a
     * load is running (`loaded` false) or for tabs that are not loaded files.
     */
    public final void refilterTab(FileContext context) {
        if (loaded && isFileTab(context)) {
            FileContext context1 = context;
            context1.entryList.clear();
            filterEntries(context1.entries, context1);
            context1.document.setRows(context1.entryList);
            context1.document.refresh();
            if (AppConfig.entriesOutline) {
                EntryNavigator.refreshMarkers(context1);
            }
            return;
        }
    }

    /**
     * Adds newly read entries to an existing filtered list. The old row count is kept so the table
     * is told where the new rows begin: with 10 rows before and 3 new entries accepted, index 10
     * is passed.
     */
    public final void appendEntries(List list, FileContext context) {
        int i = context.entryList.size();
        filterEntries(list, context);
        context.document.notifyRowsInserted(i);
        if (AppConfig.entriesOutline) {
            EntryNavigator.refreshMarkers(context);
        }
    }

    /**
     * Appends each entry whose level flag is checked and whose emitter is selected, numbering kept
     * entries from the current list size and marking rejected ones with -1. With 3 rows already
     * kept and four new entries where the second is rejected, positions are 3, -1, 4, 5. Flags are
     * indexed by the entry's level value, so they must cover every level.
     */
    private static void filterEntries(List list, FileContext context) {
        int i = context.entryList.size();
        boolean aflag[] = context.flags;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            LogEntry logEntry = (LogEntry) iterator.next();
            // keep entries whose level group is checked and whose source is accepted
            if (aflag[logEntry.getLogLevel().level] && context.fileBusiness.isSelected(logEntry.getEmitter())) {
                context.entryList.add(logEntry);
                logEntry.setPosition(i++);
            } else {
                logEntry.setPosition(-1);
            }
        }
        // When the tab has pending filter rules, they are applied to the filtered list with the
        // tab's parser.
        if (context.dirty) {
            FilterApplier.applyFilters(context.entryList, context.pending, true, context.fileParser);
        }
        Iterator iterator1;
        (iterator1 = context.entryList.iterator()).hasNext();
        // Dropping `keys` after every filtering pass means nothing derived from the old list is
        // reused.
        context.keys = null;
    }

    /**
     * With 6 level groups the list asks for 6 × 19 = 114 pixels.
     */
    private void updateListHeight(List list) {
        listHeight = rowHeight * list.size();
        fileList.setPreferredSize(new Dimension(100, listHeight));
        if (mainSplit != null) {
            int i = mainSplit.getDividerLocation();
            // Moving the divider by one and back forces the split pane to lay out again with the
            // new list height, and leaves the divider where it was.
            mainSplit.setDividerLocation(i + 1);
            mainSplit.setDividerLocation(i - 1);
        }
    }

    /**
     * Called when the level groups change: the list gets the new groups and is resized to match.
     */
    public final void reloadFileList() {
        List list;
        fileList.setItems(list = LogLevels.getLevelGroups());
        updateListHeight(list);
    }

    public final void refreshFile() {
        reloadCurrent(true);
    }

    /**
     * Reloads the current tab in place. A tab that is still loading is just told to refresh now. A
     * local file that no longer exists triggers a warning; an answer of 0 closes the tab, and
     * nothing is reloaded either way. Otherwise the selection and scroll position are saved, the
     * tab is emptied and marked not ready, and the same file is loaded again into the same tab
     * with its saved options.
     */
    private void reloadCurrent(boolean flag) {
        FileContext currentTab;
        if ((currentTab = this.currentTab).loading) {
            currentTab.fileProcessor.refreshNow(true);
            return;
        }
        if (currentTab.fileName != null && !currentTab.isEmpty()) {
            if (currentTab.fileManager instanceof LocalFileManager &&
                    !(new File(currentTab.fileName)).exists()) {
                int answer;
                if ((answer = XtToolkit.dialogWarningQuestion("Unable to refresh file \"" + currentTab.fileName + "\", file has been deleted.\nDo you want to close it ?", this)) == 0) {
                    closeTab(currentTab);
                }
                return;
            }
            // Setting `refreshing` here changes how `closeTabContents` and `finishLoad` behave
            // until `endLoad` clears it.
            MainFrame mainFrame;
            (mainFrame = this).refreshing = true;
            currentTab.selectedKeys = currentTab.fileSource.getSelectedKeys();
            mainFrame.lastTabIndex = currentTab.scrollPane.getVerticalScrollBar().getValue();
            currentTab.fileSource.prepareRefresh();
            currentTab.setReady(false);
            mainFrame.closeTabContents(currentTab, true);
            EntryNavigator.showTableView(currentTab);
            currentTab.tree.tailEof = false;
            // `tailEof` is cleared first so `finishLoad` may turn on tailing again.
            mainFrame.openFileAsync(currentTab.fileName, flag, currentTab, currentTab.tree);
            return;
        }
    }

    public final void openRecentFiles() {
        startLoad(sessionManager.getFileChooser());
    }

    /**
     * A null request (nothing chosen) is ignored. Requests whose merge mode is neither specified
     * files nor merge-with-current load their paths one after another; the two merge modes go to
     * the other task. Either task runs on its own named thread, off the event thread.
     */
    public final void startLoad(OpenOptions treeitem) {
        if (treeitem == null) {
            return;
        }
        Object filemergemanager = null;
        Runnable old;
        if (treeitem.mergeMode != MergeMode.SPECIFIED_FILES && treeitem.mergeMode != MergeMode.WITH_CURRENT) {
            String[] files = treeitem.paths;
            old = new SequentialLoader(this, files, treeitem);
        } else {
            old = new HttpRequestTask(this, treeitem);
        }
        Thread thread = new Thread(old, "LogMX_MultiLoadsThread");
        thread.start();
    }

    public final void openFile(String s) {
        openFileAsync(s, true, null, OpenOptions.defaults());
    }

    /**
     * A name that is blank after trimming only shows a warning, and no thread starts. Otherwise a
     * new progress object is created for this load, then the progress thread and the load thread
     * are started.
     */
    final void openFileAsync(String s, boolean flag, FileContext context, OpenOptions treeitem) {
        if (s.trim().equals("")) {
            XtToolkit.dialogWarning("No file specified, please specify the filename to open.", this);
            return;
        }
        loadProgress = new ParsingProgress(1);
        startProgress(s);
        (new LoadThread(this, "LogMX_LoadThread", s, context, treeitem, flag)).start();
    }

    /**
     * First load step, which sets what `readFile` needs: a tab (a new file tab when `context` is
     * null), a fresh loader each time, the file manager (kept if the tab already has one, as on
     * refresh) and the open options. It also marks the frame as loading, clears `loaded`, and
     * shows the progress bar, wait cursor and file-type icon.
     */
    public final FileContext prepareLoad(String s, FileContext context, OpenOptions treeitem) throws Exception {
        loading = true;
        refreshMenus();
        progressBar.setVisible(true);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        loaded = false;
        if (context == null) {
            context = createTab(s, ResultType.TYPE_FILE);
        }
        context.manager = new FileLoader();
        if (context.fileManager == null) {
            context.fileManager = ManagerRegistry.getInstance().openManager(s);
        }
        context.tree = treeitem;
        updateHeader(context);
        tabBar.setTabIcon(context.getId(), (ImageIcon) getTabIcon(context));
        return context;
    }

    /**
     * Needs the loader, file manager and options set by `prepareLoad`. It reads the entries with
     * the options' encoding and keeps the loader's parser. If the loader fell back to raw mode,
     * the tab is switched to its raw text view.
     */
    public final void readFile(FileContext context, boolean flag) throws Exception {
        context.entries = context.manager.load(context.fileManager, loadProgress, flag, context.tree.encoding);
        context.fileParser = context.manager.getParser();
        context.closed = context.manager.isRawMode();
        if (context.closed) {
            sessionManager.showRawView(context);
        }
    }

    /**
     * Final step after a successful read. Marking the tab ready and setting `loaded` must come
     * first, because `populateTable` and `refilterTab` do nothing for tabs that aren't ready or
     * while `loaded` is false.
     */
    public final void finishLoad(FileContext context, OpenOptions treeitem) throws Exception {
        context.setReady(true);
        loaded = true;
        populateTable(context);
        refilterTab(context);
        synchronized (loadLock) {
            loadProgress.deactivate(false);
        }
        // Column settings and the jump to the most critical level only happen on a first load, so
        // a refresh keeps the user's view.
        if (!refreshing) {
            context.document.applyColumnSettings();
            sessionManager.moveToMostCriticalLevel(context);
        }
        tabBar.clearModified(context.getId());
        // Search and export results are not added to the recent files list.
        if (!(context.fileManager instanceof SearchResultFileManager)
                && !(context.fileManager instanceof ExportFilesManager)) {
            AppConfig.addRecentFile(context.fileManager.getCurrentURL());
            fileMenu.refreshRecentFiles();
        }
        helpMenu.rebuildSelectMenu();
        // A new watcher reports changes of the file to the tab bar.
        context.listener = new FileModifNotifier(context);
        context.listener.setDefaultListener(tabBar);
        context.listener.start();
        tabBar.showTabById(context.getId());
        context.document.requestFocus();
        // The parser is kept as `secondaryParser` only when it produced at least one entry.
        if (!context.entries.isEmpty()) {
            context.secondaryParser = context.fileParser;
        }
        if (refreshing) {
            // restore the scroll position saved before the refresh
            int i1 = lastTabIndex;
            SwingUtilities.invokeLater(new FileSelectTask(this, context, i1));
        }
        updateStatusLabel(context);
        updateTitle(context);

        context.indexed = false;

        sessionManager.runDeferredRefresh();

        // Tailing starts on its own only when configured, when this open did not stop tailing at
        // end of file, and when the manager supports both random access and header reading.
        if (AppConfig.alwaysAutoRefresh && !treeitem.tailEof &&
                context.fileManager.supportRandomAccess() && context.fileManager.supportHeaderReading()) {
            sessionManager.enableTail(true);
        }

    }

    /**
     * Returns false for a cancelled load, which only sets the status text, and true after an error
     * dialog for any other failure. The file manager is released and nulled first, so `getTabIcon`
     * then gives a non-empty tab the error icon. Out-of-memory errors get advice on the heap size
     * option instead of the exception text.
     */
    public final boolean handleLoadError(Throwable throwable, FileContext context) {
        loadProgress.deactivate(false);
        context.fileManager.releaseResources(false);
        context.fileManager = null;
        context.setReady(false);
        if (throwable instanceof LoadCancelledException) {
            statusLabel.setText("File load cancelled");
            return false;
        }
        tabBar.clearModified(context.getId());
        tabBar.setTabIcon(context.getId(), (ImageIcon) getTabIcon(context));
        throwable.printStackTrace();
        statusLabel.setText("<FONT color=\"red\"><B>Error while reading file \"" + context.fileName + "\"</B></FONT>");
        String s = "Error while reading file \"" + LogUtils.wrapText(context.fileName, 90) + "\"";
        if (throwable instanceof OutOfMemoryError) {
            s = s + ":\n\nOut of memory: please increase the amount of RAM LogMX is allowed to use\n(\"-Xmx\" option in \".bat\", \".sh\", or \".cfg\" LogMX start file, depending on your OS and the way you start LogMX)";
        } else {
            s = s + ".\n\n" + LogUtils.describeThrowable(throwable);
        }
        XtToolkit.dialogError(s, this);
        return true;
    }

    /**
     * Undoes the UI state set by `prepareLoad` whatever the outcome, and clears `refreshing`.
     * `context` may be null; only then is the marker bar repaint skipped.
     */
    public final void endLoad(FileContext context) {
        refreshing = false;
        progressBar.setVisible(false);
        loadProgress.finish();
        setCursor(Cursor.getDefaultCursor());
        loading = false;
        refreshMenus();
        if (context != null) {
            context.result.repaint();
        }
    }

    /**
     * Resumes the current tab's loader if it has one.
     */
    public final void applyPending() {
        if (currentTab.manager != null) {
            currentTab.manager.resume();
        }
    }

    /**
     * The progress display runs on its own named thread so it can update while the load thread
     * works.
     */
    public final void startProgress(String s) {
        (new LoadingThread(this, "LogMX_ProgressThread", s)).start();
    }

    /**
     * A tab with a file manager shows the manager's file-type icon. A non-empty tab without one
     * (its load failed) shows the error icon. An empty tab shows no icon.
     */
    private static Icon getTabIcon(FileContext filecontext) {
        LogFileManager filemanager;
        if ((filemanager = filecontext.fileManager) != null) {
            return filemanager.getFileTypeIcon();
        }
        if (!filecontext.isEmpty()) {
            return LogMxToolBar.errorFileIcon;

        } else {
            return null;
        }
    }

    /**
     * Stores the selected row count in the tab's `position`, which `hasSelection` and
     * `getSelectedCount` read. Counts below 2 use "entry", so 0 reads "0 entry selected".
     */
    public final void updateSelection() {
        int i;
        currentTab.position = i = currentTab.document.getSelectedRowCount();
        selectionLabel.setText("" + i + " entr" + (i < 2 ? "y" : "ies") + " selected");
        if (currentTab.position != 0) {
            int j = currentTab.document.getSelectionModel().getLeadSelectionIndex();
            // Column -1 is used throughout this class to get the whole entry for a row; the lead
            // row's message fills the detail pane.
            currentTab.businessModel = (LogEntry)
                    currentTab.document.getValueAt(j, -1);
            detailPane.setLogText(currentTab.businessModel.getMessage());
        } else {
            currentTab.businessModel = null;
            detailPane.setLogText("");
        }

        viewMenu.updateState(true);
        editMenu.updateEnabledState(true);
    }


    public final boolean hasFile() {
        return isFileTab(currentTab);
    }

    /**
     * A tab counts as a loaded file only when it is both non-empty and ready.
     */
    private static boolean isFileTab(FileContext filecontext) {
        if (!filecontext.isEmpty() && filecontext.isReady()) {
            return true;
        }
        return false;
    }

    public final void setLoaded(boolean flag) {
        loaded = flag;
    }

    public final void resetSettings() {
        OptionsDialog.getInstance().loadSettings();
        OptionsDialog.getInstance().open(null);
    }


    public final void closeTabAt(int i) {
        closeTab((FileContext) tabs.get(i));
    }

    /**
     * All indices are looked up before any tab is closed.
     */
    public final void closeTabs(int ai[]) {
        FileContext afilecontext[] = new FileContext[ai.length];
        for (int i = 0; i < ai.length; i++) {
            afilecontext[i] = (FileContext) tabs.get(ai[i]);
        }

        closeTabsInternal(afilecontext);
    }

    public final void closeTab(FileContext filecontext) {
        closeTabsInternal(new FileContext[]{filecontext});
    }

    /**
     * A tab that is still loading has its loader cancelled first. Only the last tab in the array
     * passes true to `removeTab`; the tab bar receives false for all the others.
     */
    private void closeTabsInternal(FileContext afilecontext[]) {
        FileContext filecontext = null;
        for (int i = 0; i < afilecontext.length; i++) {
            if ((filecontext = afilecontext[i]) != null) {
                if (!filecontext.isReady()) {
                    filecontext.manager.cancel();
                }
                // The slot is set to null rather than removed, which keeps other tabs' ids
                // matching their indices.
                tabs.set(filecontext.getId(), null);
                contentPanel.remove(filecontext.view);
                tabPanel.remove(filecontext.panel);
                helpMenu.rebuildSelectMenu();
                detailPane.setLogText("");
                filecontext.tableModel.resetFilters();
                filecontext.fileName = null;
                closeTabContents(filecontext, false);

                tabBar.removeTab(filecontext.getId(), i == afilecontext.length - 1);
            }
        }

    }

    /**
     * An answer of 0 deletes the file. On success the tab is closed; on failure the tab stays open
     * and an error is shown.
     */
    public final void deleteCurrentFile() {
        int i = XtToolkit.dialogQuestion("This operation will delete file \"" + currentTab.fileName + "\" from disk.\nAre you sure ?", this);
        if (i == 0) {
            if (currentTab.fileManager.deleteFile()) {
                closeTab(currentTab);
            } else {
                XtToolkit.dialogError("Unable to remove log file, please check that no process own this file.\n\nYou can try to empty this file with \"Tools\" > \"Flush File\"", this);
            }
        }
    }

    public final void emptyCurrentFile() {
        FileContext filecontext = currentTab;
        int i = XtToolkit.dialogQuestion("This operation will empty file \"" + filecontext.fileName + "\".\nAre you sure? (file will remain opened)", this);
        // The flush only runs when the answer is 0. A successful flush reloads with false, unless
        // a load is already running.
        if (i == 0 && filecontext.fileManager.flushFile() && !filecontext.loading) {
            reloadCurrent(false);
        }
    }

    /**
     * Each selected entry's string form is copied, with newlines between entries and none after
     * the last.
     */
    public final void copySelectedLines() {
        LogEntriesTable logtable = currentTab.document;
        int ai[] = logtable.getSelectedRows();
        Object obj = null;
        StringBuilder stringbuilder = new StringBuilder("");
        for (int i = 0; i < ai.length; i++) {
            stringbuilder.append((LogEntry) logtable.getValueAt(ai[i], -1));
            if (i != ai.length - 1) {
                stringbuilder.append("\n");
            }
        }

        LogUtils.copyToClipboard(stringbuilder.toString());
    }

    public final void copySelectedCells() {
        LogEntriesTable logtable = currentTab.document;
        int ai[] = logtable.getSelectedRows();
        int ai1[] = logtable.getSelectedColumns();
        StringBuilder stringbuilder = new StringBuilder("");
        // Only a single-column selection is copied; any other column count copies nothing.
        if (ai1.length == 1) {
            for (int i = 0; i < ai.length; i++) {
                LogEntriesTable logtable1 = logtable;
                int j = ai[i];
                Object obj;
                // The view column is turned into a model index so reordered columns still read the
                // right value; null cells become empty lines.
                obj = logtable1.getModel().getValueAt(j, logtable1.convertColumnIndexToModel(ai1[0]));
                stringbuilder.append(obj != null ? ((Object) (obj)) : "");
                if (i != ai.length - 1) {
                    stringbuilder.append("\n");
                }
            }

            LogUtils.copyToClipboard(stringbuilder.toString());
        }
    }


    /**
     * One export dialog is created on first use and shared by every later call.
     */
    public final void showExportDialog() {
        if (exportDialog == null) {
            exportDialog = new ExportDialog(this);
        }
        exportDialog.open();
    }

    /**
     * Entries are returned in selected-row order.
     */
    public final List getSelectedEntries() {
        List list = new ArrayList();
        MainFrame mainFrame = this;
        LogEntriesTable logtable = mainFrame.currentTab.document;
        int[] ai = logtable.getSelectedRows();
        for (int i = 0; i < ai.length; i++) {
            mainFrame = this;
            logtable = mainFrame.currentTab.document;
            list.add((LogEntry) logtable.getValueAt(ai[i], -1));
        }

        return list;
    }


    /**
     * True when at least one row was selected at the last `updateSelection`.
     */
    public final boolean hasSelection() {
        if (currentTab.position >= 1) {
            return true;
        }
        return false;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final List getEntries() {
        return currentTab.entries;
    }

    public final List getFilteredEntries() {
        return currentTab.entryList;
    }

    public final LogEntriesTable getEntryTable() {
        return currentTab.document;
    }

    public final FileMenu getFileMenu() {
        return fileMenu;
    }

    public final EditMenu getEditMenu() {
        return editMenu;
    }

    public final EntryMarkerBar getSearchPanel() {
        return currentTab.result;
    }

    public final int getSelectedCount() {
        return currentTab.position;
    }

    /**
     * Set in the constructor.
     */
    public static MainFrame getInstance() {
        return instance;
    }

    protected final StepSliderPanel getFileList() {
        return fileList;
    }

    public final JLabel getInfoLabel() {
        return infoLabel;
    }

    public final EntryNavigator getSessionManager() {
        return sessionManager;
    }

    public final JSplitPane getMainSplit() {
        return mainSplit;
    }

    public final JSplitPane getLogSplit() {
        return logSplit;
    }

    public final LogFileManager getCurrentFile() {
        return currentTab.fileManager;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final LogMxToolBar getToolBar() {
        return headerBar;
    }

    public final JLabel getStatusLabel() {
        return statusLabel;
    }

    public final FileContext getCurrentTab() {
        return currentTab;
    }

    public final FileListTabs getTabBar() {
        return tabBar;
    }

    public final WindowMenu getHelpMenu() {
        return helpMenu;
    }

    public final List getTabs() {
        return tabs;
    }

    /**
     * Replaces the progress object that `handleLoadError` and `endLoad` act on and that
     * `finishLoad` deactivates.
     */
    public final void setLoadProgress(ParsingProgress parsingprogress) {
        loadProgress = parsingprogress;
    }

    public final LogTextPanel getDetailPane() {
        return detailPane;
    }
}
