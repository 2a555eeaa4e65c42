/*
 * Builds the application's settings dialog as one lazily created instance and moves values between
 * it and the global AppConfig. The constructor creates nine tab panels, lays each out, and puts
 * them in a vertical tabbed pane above OK, Cancel and Apply buttons. loadSettings copies AppConfig
 * values into the panel widgets, and open resets the editing state and shows the dialog.
 * applySettings writes the widget values back into AppConfig and then refreshes only the parts of
 * the main window whose settings changed. closeEditors clears the modified flags that
 * applySettings reads, so it runs both when opening and at the end of applying.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import java.util.Collections;
import com.tortaria.logmx.OpenFileAction;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.mgr.ManagerRegistry;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** This class is the Options dialog. It allows the user to edit the settings.
 */
public final class OptionsDialog extends ConfigDialog
{
	// Owner of the dialog
	MainFrame owner = null;
	
	
	// Panels cache
	JTabbedPane tabbedPane = null;
	/**
	 * Made the root pane's default button below, so pressing Enter fires its CloseListener.
	 */
	protected JButton okButton = null;
	private JButton applyButton = null;
	
	
	// Instance
	private static OptionsDialog instance = null;
	
	
	// Panels
	GeneralOptionsPanel generalPanel = null;
	/**
	 * Holds the font, row height, outline, gradient, path and date format widgets that
	 * applySettings compares against AppConfig to decide which views to refresh.
	 */
	DateFormatPanel displayPanel = null;
	ParserListPanel parsersPanel = null;
	ManagersPanel managersPanel = null;
	/**
	 * When this panel reports itself modified, applying reloads the file list and refreshes the
	 * current file.
	 */
	LevelPanel levelsPanel = null;
	/**
	 * Its combo boxes are refreshed on each open, and its modified flag also triggers a file
	 * refresh on apply.
	 */
	RedirectionPanel redirectsPanel = null;
	UserAccountsPanel networkPanel = null;
	/**
	 * Its pendingAlerts list is replaced by an empty one on each open and passed to
	 * AlertDispatcher.removeRules on apply.
	 */
	FilterPanel alertsPanel = null;
	EncodingOptionsPanel encodingPanel = null;
	
	
	// Tabs icons
	private static ImageIcon tabGeneralIcon = new ImageIcon(XtToolkit.getPicsFile("tab_general.png"));
	/**
	 * Like the other icons here, loaded once when the class is initialized and shared by every
	 * use.
	 */
	private static ImageIcon tabDisplayIcon = new ImageIcon(XtToolkit.getPicsFile("tab_display.png"));
	private static ImageIcon tabParsersIcon = new ImageIcon(XtToolkit.getPicsFile("tab_parsers.png"));
	private static ImageIcon tabManagersIcon = new ImageIcon(XtToolkit.getPicsFile("tab_managers.png"));
	private static ImageIcon tabLevelsIcon = new ImageIcon(XtToolkit.getPicsFile("tab_levels.png"));
	private static ImageIcon tabRedirectsIcon = new ImageIcon(XtToolkit.getPicsFile("tab_redirects.png"));
	private static ImageIcon tabNetworkIcon = new ImageIcon(XtToolkit.getPicsFile("tab_network.png"));
	private static ImageIcon tabAlertsIcon = new ImageIcon(XtToolkit.getPicsFile("tab_alerts.png"));
	private static ImageIcon tabEncodingIcon = new ImageIcon(XtToolkit.getPicsFile("tab_encoding.png"));
	
	// GUI icons
	public static final ImageIcon deleteIcon = new ImageIcon(XtToolkit.getPicsFile("btn_del.png"));
	/**
	 * Public and static, so any class can use these button and status icons without loading the
	 * images again.
	 */
	public static final ImageIcon addIcon = new ImageIcon(XtToolkit.getPicsFile("btn_add.png"));
	public static final ImageIcon upIcon = new ImageIcon(XtToolkit.getPicsFile("btn_up.png"));
	public static final ImageIcon downIcon = new ImageIcon(XtToolkit.getPicsFile("btn_down.png"));
	public static final ImageIcon editIcon = new ImageIcon(XtToolkit.getPicsFile("btn_edit.png"));
	public static final ImageIcon okIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_ok.png"));
	public static final ImageIcon errorIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_error.png"));
	public static final ImageIcon warningIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_warning.png"));
	
	
	
	/** Returns the dialog instance.
	 * @return The dialog instance.
	 */
	public static synchronized OptionsDialog getInstance()
	{
		// Created on the first call only, owned by the main frame returned at that moment;
		// synchronized so concurrent first callers still get a single instance.
		if (instance == null)
			instance = new OptionsDialog(MainFrame.getInstance());
		
		return instance;
	}
	
	
	/** Constructor.
	 * @param owner Owner of the dialog.
	 */
	private OptionsDialog(MainFrame owner)
	{
		// Passes the owner frame and the window title to the base dialog.
		super(owner, "Options");
		// Kept so getMainFrame and applySettings can reach the main window's views.
		this.owner = owner;
		
		// Create panels
		generalPanel = new GeneralOptionsPanel(this);
		// Every panel gets this dialog as its owner, and all of them are created before any is
		// laid out.
		displayPanel = new DateFormatPanel(this);
		parsersPanel = new ParserListPanel(this);
		managersPanel = new ManagersPanel(this);
		levelsPanel = new LevelPanel(this);
		redirectsPanel = new RedirectionPanel(this);
		networkPanel = new UserAccountsPanel(this);
		alertsPanel = new FilterPanel(this);
		encodingPanel = new EncodingOptionsPanel(this);
	
		// Build panels
		generalPanel.buildPanel();
		// Each panel class has its own layout method, and each is called exactly once here, before
		// the panels are added as tabs.
		displayPanel.initLayout();
		parsersPanel.buildLayout();
		managersPanel.buildUi();
		levelsPanel.initLayout();
		redirectsPanel.buildLayout();
		networkPanel.buildUi();
		alertsPanel.layoutComponents();
		encodingPanel.buildUi();
		
		// Tabbed pane
		tabbedPane = new JTabbedPane(JTabbedPane.VERTICAL, JTabbedPane.WRAP_TAB_LAYOUT);
		// A 2-pixel empty border keeps the tabs off the dialog edge.
		tabbedPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		tabbedPane.addTab("General", tabGeneralIcon, generalPanel, "General settings");
		tabbedPane.addTab("Display", tabDisplayIcon, displayPanel, "Display settings");
		tabbedPane.addTab("Parsers", tabParsersIcon, parsersPanel, "Add, remove, and manage your log file parsers");
		tabbedPane.addTab("Managers", tabManagersIcon, managersPanel, "Add and remove your log file managers");
		tabbedPane.addTab("Levels", tabLevelsIcon, levelsPanel, "Add, remove, and manage log levels");
		tabbedPane.addTab("Levels redirections", tabRedirectsIcon, redirectsPanel, "Add, remove, and manage level redirections");
		// Alerts is added before Network, so Alerts is the seventh tab and Network the eighth,
		// unlike the order of the fields and build calls.
		tabbedPane.addTab("Alerts", tabAlertsIcon, alertsPanel, "Add, remove, and manage alerts on log entries");
		tabbedPane.addTab("Network", tabNetworkIcon, networkPanel, "Manage network settings");
		tabbedPane.addTab("Encoding", tabEncodingIcon, encodingPanel, "File encoding settings");
		// Keeps the tab strip out of keyboard focus traversal.
		tabbedPane.setFocusable(false);
		// Receives this dialog so it can react to tab switches.
		tabbedPane.addChangeListener(new TabChangeListener(this));
		
		
		// Create assistant panel (ok, cancel)
		okButton = new JButton("OK");
		// OK is handled by a CloseListener holding this dialog.
		okButton.addActionListener(new CloseListener(this));
		// One action object serves both the Cancel button and the root pane cancel binding set
		// below, so both ways of cancelling run the same code.
		OptionsCancelAction cancelAction = new OptionsCancelAction(this, "Cancel");
		applyButton = new JButton("Apply");
		// Apply is handled by an OptionsApplyListener holding this dialog.
		applyButton.addActionListener(new OptionsApplyListener(this));
		JButton cancelButton = new JButton(cancelAction);
		// Right-aligned flow, so the buttons appear in the order OK, Cancel, Apply.
		JPanel assistantPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		assistantPanel.add(okButton);
		assistantPanel.add(cancelButton);
		assistantPanel.add(applyButton);
		
		// Add components to the content pane
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		// The tabs fill the centre and the button row sits along the bottom.
		getContentPane().add(assistantPanel, BorderLayout.SOUTH);
		
		// Default button
		okButton.setDefaultCapable(true);
		// Enter activates OK anywhere in the dialog.
		getRootPane().setDefaultButton(okButton);
		
		// Cancel action
		XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction)cancelAction);
		
		// The fixed 600 by 400 size is set before the window is centred on its owner.
		setSize(600, 400);
		XtToolkit.centerWindow(this, owner);
	}
	
	
	
	/** Updates the GUI with the current settings.
	 */
	public final void loadSettings()
	{
		// Update the GUI according to current settings
		generalPanel.getConfirmExitCheckBox().setSelected(AppConfig.confirmExit);
		// This box is bound to the several-files exit confirmation, not to a single-file option.
		generalPanel.getSingleFileCheckBox().setSelected(AppConfig.confirmExitIfSeveralFiles);
		generalPanel.getDetectChangesCheckBox().setSelected(AppConfig.fileMonitoring);
		generalPanel.getCheckUpdateCheckBox().setSelected(AppConfig.checkForNewVersion);
		generalPanel.getAutoRefreshCheckBox().setSelected(AppConfig.alwaysAutoRefresh);
		generalPanel.getDefaultDirField().setText(AppConfig.defaultOpenDir);
		// The combo index is the enum ordinal, and applySettings maps it back with
		// values()[index], so the combo's items must follow the OpenFileAction declaration order.
		generalPanel.getDropActionComboBox().setSelectedIndex(AppConfig.openFileAction.ordinal());
		displayPanel.getExpandAllBox().setSelected(AppConfig.autoExpandPacks);
		displayPanel.getOutlineBox().setSelected(AppConfig.entriesOutline);
		displayPanel.getGradientBox().setSelected(AppConfig.entriesGradient);
		displayPanel.getFullPathBox().setSelected(AppConfig.mergedFilesFullPath);
		// Boxed to Integer so setSelectedItem can match the combo items with equals; a value
		// missing from a non-editable combo leaves its selection unchanged.
		displayPanel.getLeftFontSizeCombo().setSelectedItem(new Integer(AppConfig.treeFontSize));
		displayPanel.getRightFontSizeCombo().setSelectedItem(new Integer(AppConfig.tableFontSize));
		displayPanel.getRowHeightCombo().setSelectedItem(new Integer(AppConfig.tableRowHeight));
		displayPanel.getLevelsCombo().setSelectedItem(new Integer(AppConfig.nbMaxLevelsPerGroupInSlider));
		displayPanel.getCustomDateBox().setSelected(AppConfig.useCustomDateFormat);
		displayPanel.getDateFormatField().setText(AppConfig.customDateFormat);
		// Line limit read back with getValue when applying.
		parsersPanel.getLineLimitField().setValue(AppConfig.nbLinesToParseBeforeFail);
		parsersPanel.getReloadCheckBox().setSelected(AppConfig.reloadJavaParsers);
		networkPanel.getTimeoutCombo().setSelectedItem(new Integer(AppConfig.cxTimeout));
		encodingPanel.setEncoding(AppConfig.encodingSettings);
		
		// Load data models
		parsersPanel.reloadParsers();
		// The parser and manager lists are reloaded from the registry state rather than kept from
		// a previous opening.
		managersPanel.loadManagers();
		// The level tree is filled with all levels currently known.
		levelsPanel.getLevelTree().setEntries(LogLevels.getAllLevels(), true);
		// Cleared first so reopening does not duplicate accounts; each entry is a clone() result,
		// and applySettings later stores the model's elements as the new account list.
		DefaultListModel mlmodel = networkPanel.getAccountModel();
		mlmodel.removeAllElements();
		for (UserAccount ua : (List<UserAccount>)AppConfig.userAccounts)
			mlmodel.addElement(ua.clone());
		// The proxy settings are also given as a clone() result and read back with
		// getProxySettings when applying.
		networkPanel.setProxySettings((ProxySettings)AppConfig.proxySettings.clone());
		
		// Alerts
		alertsPanel.setAlerts(AppConfig.alerts);
		// The alert period length is set before the maximum count, and the count choices are
		// updated last.
		alertsPanel.setUnitMillis(AppConfig.alertsPeriodLength);
		alertsPanel.maxCountBox.setSelectedItem(new Integer(AppConfig.nbMaxAlertsInPeriod));
		alertsPanel.updateMaxCountChoices();
	}
	
	
	/** Opens the dialog according to the given parameter.
	 * @param target if not null, the managers tab is selected.
	 */
	public final void open(ConfigPanel target)
	{
		// Reset the panels state
		closeEditors();
		
		// Update all level lists
		redirectsPanel.refreshComboBoxes();
		
		// Clear the list of temporary alerts
		alertsPanel.pendingAlerts = new ArrayList<>();
		
		// Select the managers tab?
		if (target != null)
			tabbedPane.setSelectedComponent(managersPanel);
		
		// Finally, display the dialog
		setVisible(true);
	}
	
	
	/** Resets the state of the editing panels.
	 */
	final void closeEditors()
	{
		// Passing false clears each flag that applySettings reads to decide on reloads and
		// refreshes.
		levelsPanel.clearModified(false);
		// Clears the parser reload flag that applySettings checks through isReloadEachLoad.
		parsersPanel.setReloadEachLoad(false);
		managersPanel.clearModified(false);
		redirectsPanel.setModified(false);
	}
	
	
	
	/** Returns the owner frame for this dialog.
	 * @return The owner frame for this dialog.
	 */
	public final MainFrame getMainFrame()
	{
		// Same frame that was passed to the constructor.
		return owner;
	}
	
	
	
	/* Hides the dialog, just like calling setVisible(false);
	 */
	protected final void hideDialog()
	{
		// Leaves the instance intact, so a later open shows the same panels again.
		setVisible(false);
	}
	
	
	
	/** Saves the settings edited in the dialog and updates the GUI accordingly.
	 * @param dialog dialog holding the edited settings.
	 */
	static void applySettings(OptionsDialog dialog)
	{
		// True only when the outline was off and its box is now checked; hideOutline is the
		// reverse, and both stay false when the box matches the setting.
		boolean showOutline = !AppConfig.entriesOutline && dialog.displayPanel.getOutlineBox().isSelected();
		boolean hideOutline = AppConfig.entriesOutline && !dialog.displayPanel.getOutlineBox().isSelected();
		// The casts and unboxing assume each combo holds Integer items with one of them selected.
		int tableFontSize = (Integer)dialog.displayPanel.getRightFontSizeCombo().getSelectedItem();
		int tableRowHeight = (Integer)dialog.displayPanel.getRowHeightCombo().getSelectedItem();
		int treeFontSize = (Integer)dialog.displayPanel.getLeftFontSizeCombo().getSelectedItem();
		int nbMaxLevels = (Integer)dialog.displayPanel.getLevelsCombo().getSelectedItem();
		// All change flags are computed against AppConfig before the save block below overwrites
		// it; computed afterwards they would all be false.
		boolean treeFontChanged = treeFontSize != AppConfig.treeFontSize;
		// Starts from a change of the full-path option and can be forced to true by the date
		// format check below.
		boolean repaintTable = AppConfig.mergedFilesFullPath != dialog.displayPanel.getFullPathBox().isSelected();
		boolean tableFontChanged = tableFontSize != AppConfig.tableFontSize;
		boolean gradientChanged = AppConfig.entriesGradient != dialog.displayPanel.getGradientBox().isSelected();
		boolean rowHeightChanged = tableRowHeight != AppConfig.tableRowHeight;
		boolean maxLevelsChanged = nbMaxLevels != AppConfig.nbMaxLevelsPerGroupInSlider;
		boolean dateFormatChanged = !dialog.displayPanel.getDateFormatField().getText().equals(AppConfig.customDateFormat);
		// A new format text or a toggled custom-date box forces a table repaint and installs the
		// field's text as the date format, even when the box is unchecked.
		if (dateFormatChanged
				|| dialog.displayPanel.getCustomDateBox().isSelected() != AppConfig.useCustomDateFormat)
		{
			// Example: the format text is unchanged but the custom box goes from unchecked to
			// checked, so the table is repainted.
			repaintTable = true;
			LogDateFormat.setDateFormat(dialog.displayPanel.getDateFormatField().getText());
		}
		
		// Save the edited data models
		dialog.parsersPanel.saveParsers();
		// Saved before the level map is replaced and the other settings are stored.
		dialog.managersPanel.saveManagers();
		// The levels are set globally, and their computed bounds updated, before views reload them.
		LogLevels.replaceLevelMap(TreeView.getEntriesMap());
		LogLevels.reset();
		// The redirections are stored before AppConfig's other fields.
		AppConfig.redirections = dialog.redirectsPanel.getRedirections();
		// Collections.list copies the model's enumeration into a new ArrayList.
		AppConfig.userAccounts = Collections.list(dialog.networkPanel.getAccountModel().elements());
		AppConfig.proxySettings = dialog.networkPanel.getProxySettings();
		
		// Alerts
		AppConfig.alerts = dialog.alertsPanel.getAlerts();
		AppConfig.alertsPeriodLength = dialog.alertsPanel.getUnitMillis();
		// Assumes the count combo has an Integer selected.
		AppConfig.nbMaxAlertsInPeriod = (Integer)dialog.alertsPanel.maxCountBox.getSelectedItem();
		// Alerts deleted while editing are detached from the opened files once the new alert settings are stored.
		AlertDispatcher.removeRules(dialog.alertsPanel.pendingAlerts);
		
		// Save the settings
		AppConfig.autoExpandPacks = dialog.displayPanel.getExpandAllBox().isSelected();
		// From here each widget value overwrites its AppConfig field; the refreshes below rely on
		// flags computed earlier.
		AppConfig.confirmExit = dialog.generalPanel.getConfirmExitCheckBox().isSelected();
		AppConfig.confirmExitIfSeveralFiles = dialog.generalPanel.getSingleFileCheckBox().isSelected();
		AppConfig.fileMonitoring = dialog.generalPanel.getDetectChangesCheckBox().isSelected();
		AppConfig.checkForNewVersion = dialog.generalPanel.getCheckUpdateCheckBox().isSelected();
		AppConfig.alwaysAutoRefresh = dialog.generalPanel.getAutoRefreshCheckBox().isSelected();
		AppConfig.defaultOpenDir = dialog.generalPanel.getDefaultDirField().getText();
		AppConfig.entriesOutline = dialog.displayPanel.getOutlineBox().isSelected();
		AppConfig.entriesGradient = dialog.displayPanel.getGradientBox().isSelected();
		AppConfig.mergedFilesFullPath = dialog.displayPanel.getFullPathBox().isSelected();
		AppConfig.useCustomDateFormat = dialog.displayPanel.getCustomDateBox().isSelected();
		AppConfig.customDateFormat = dialog.displayPanel.getDateFormatField().getText();
		AppConfig.tableFontSize = tableFontSize;
		AppConfig.tableRowHeight = tableRowHeight;
		AppConfig.treeFontSize = treeFontSize;
		AppConfig.nbMaxLevelsPerGroupInSlider = nbMaxLevels;
		// Stores the line limit that loadSettings put into the parser panel.
		AppConfig.nbLinesToParseBeforeFail = dialog.parsersPanel.getLineLimitField().getValue();
		AppConfig.reloadJavaParsers = dialog.parsersPanel.getReloadCheckBox().isSelected();
		AppConfig.cxTimeout = (Integer)dialog.networkPanel.getTimeoutCombo().getSelectedItem();
		AppConfig.encodingSettings = dialog.encodingPanel.getEncoding();
		// Reverse of the ordinal mapping in loadSettings.
		AppConfig.openFileAction = OpenFileAction.values()[dialog.generalPanel.getDropActionComboBox().getSelectedIndex()];
		
		// Update the GUI
		if (showOutline)
		{
			// The search panel is shown and its markers rebuilt for the current tab.
			EntryMarkerBar outline = dialog.owner.getSearchPanel();
			outline.setVisible(true);
			EntryNavigator.refreshMarkers(dialog.owner.getCurrentTab());
		}
		else if (hideOutline)
		{
			// Hiding needs no marker refresh.
			dialog.owner.getSearchPanel().setVisible(false);
		}
		// A modified manager list reloads the registry and the managers offered by the file
		// opening dialog.
		if (dialog.managersPanel.isModified())
		{
			ManagerRegistry.getInstance().reload();
			OpenFileDialog.getInstance().refreshManagers();
		}
		// A modified level list reloads the file list here and also triggers the file refresh
		// below.
		if (dialog.levelsPanel.isModified())
		{
			dialog.owner.reloadFileList();
		}
		// The file is refreshed once even when several of these three flags are set.
		if (dialog.levelsPanel.isModified() || dialog.parsersPanel.isReloadEachLoad() || dialog.redirectsPanel.isModified())
		{
			dialog.owner.refreshFile();
		}
		// This can call reloadFileList a second time when the levels also changed.
		if (maxLevelsChanged)
		{
			dialog.owner.reloadFileList();
		}
		// The tree renderer's font is refreshed before the model reload, so reloaded rows use the
		// new size.
		if (treeFontChanged)
		{
			((TreeItemRenderer)dialog.owner.getLogTable().getCellRenderer()).refreshFont();
			dialog.owner.getLogTable().reloadModel();
		}
		if (tableFontChanged)
		{
			// The table font also applies to the detail pane.
			dialog.owner.getEntryTable().resetRenderer();
			dialog.owner.getDetailPane().updateFont();
		}
		if (gradientChanged)
		{
			// A changed gradient setting only needs the entry table renderer refreshed.
			dialog.owner.getEntryTable().refreshRenderer();
		}
		if (rowHeightChanged)
		{
			// A changed row height updates the entry table rows.
			dialog.owner.getEntryTable().updateRowHeight();
		}
		if (repaintTable)
		{
			// A plain repaint covers the full-path and date format changes.
			dialog.owner.getEntryTable().repaint();
		}
		// Runs last because the modified flags checked above would already be false if they were
		// cleared earlier.
		dialog.closeEditors();
	}
}
