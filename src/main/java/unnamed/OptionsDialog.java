package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.ListUtils;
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
	 * Kept as the root pane default button, so Enter triggers OK.
	 */
	protected JButton okButton = null;
	private JButton applyButton = null;
	
	
	// Instance
	private static OptionsDialog instance = null;
	
	
	// Panels
	GeneralOptionsPanel generalPanel = null;
	DateFormatPanel displayPanel = null;
	ParserListPanel parsersPanel = null;
	ManagersOptionsPanel managersPanel = null;
	LevelPanel levelsPanel = null;
	RedirectionPanel redirectsPanel = null;
	NetworkOptionsPanel networkPanel = null;
	FilterPanel alertsPanel = null;
	EncodingOptionsPanel encodingPanel = null;
	
	
	// Tabs icons
	private static ImageIcon tabGeneralIcon = new ImageIcon(XtToolkit.getPicsFile("tab_general.png"));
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
		if (instance == null)
			instance = new OptionsDialog(MainFrame.getInstance());
		
		return instance;
	}
	
	
	/** Constructor.
	 * @param owner Owner of the dialog.
	 */
	private OptionsDialog(MainFrame owner)
	{
		// The parent constructor receives the owner frame and title before any panel is built.
		super(owner, "Options");
		this.owner = owner;
		
		// Create panels
		generalPanel = new GeneralOptionsPanel(this);
		displayPanel = new DateFormatPanel(this);
		parsersPanel = new ParserListPanel(this);
		managersPanel = new ManagersOptionsPanel(this);
		levelsPanel = new LevelPanel(this);
		redirectsPanel = new RedirectionPanel(this);
		networkPanel = new NetworkOptionsPanel(this);
		alertsPanel = new FilterPanel(this);
		encodingPanel = new EncodingOptionsPanel(this);
	
		// Build panels
		generalPanel.buildPanel();
		displayPanel.buildPanel();
		parsersPanel.buildLayout();
		managersPanel.buildPanel();
		levelsPanel.buildPanel();
		redirectsPanel.buildLayout();
		networkPanel.buildPanel();
		alertsPanel.buildPanel();
		encodingPanel.buildPanel();
		
		// Tabbed pane
		tabbedPane = new JTabbedPane(JTabbedPane.VERTICAL, JTabbedPane.WRAP_TAB_LAYOUT);
		tabbedPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Tab order here sets the indexes used by the change listener and tab selection.
		tabbedPane.addTab("General", tabGeneralIcon, generalPanel, "General settings");
		tabbedPane.addTab("Display", tabDisplayIcon, displayPanel, "Display settings");
		tabbedPane.addTab("Parsers", tabParsersIcon, parsersPanel, "Add, remove, and manage your log file parsers");
		tabbedPane.addTab("Managers", tabManagersIcon, managersPanel, "Add and remove your log file managers");
		tabbedPane.addTab("Levels", tabLevelsIcon, levelsPanel, "Add, remove, and manage log levels");
		tabbedPane.addTab("Levels redirections", tabRedirectsIcon, redirectsPanel, "Add, remove, and manage level redirections");
		tabbedPane.addTab("Alerts", tabAlertsIcon, alertsPanel, "Add, remove, and manage alerts on log entries");
		tabbedPane.addTab("Network", tabNetworkIcon, networkPanel, "Manage network settings");
		tabbedPane.addTab("Encoding", tabEncodingIcon, encodingPanel, "File encoding settings");
		// Not focusable, so keyboard focus stays on the panel fields.
		tabbedPane.setFocusable(false);
		tabbedPane.addChangeListener(new TabChangeListener(this));
		
		
		// Create assistant panel (ok, cancel)
		okButton = new JButton("OK");
		okButton.addActionListener(new CloseListener(this));
		// One cancel action serves both the button and the root pane cancel key binding.
		CancelAction cancelAction = new CancelAction(this, "Cancel");
		applyButton = new JButton("Apply");
		applyButton.addActionListener(new ApplyAction(this));
		JButton cancelButton = new JButton(cancelAction);
		JPanel assistantPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		assistantPanel.add(okButton);
		assistantPanel.add(cancelButton);
		assistantPanel.add(applyButton);
		
		// Add components to the content pane
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(assistantPanel, BorderLayout.SOUTH);
		
		// Default button
		okButton.setDefaultCapable(true);
		// Enter in the dialog fires OK unless a focused component consumes it.
		getRootPane().setDefaultButton(okButton);
		
		// Cancel action
		XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction)cancelAction);
		
		// Size must be set before centering, since centering uses the window size.
		setSize(600, 400);
		XtToolkit.centerWindow(this, owner);
	}
	
	
	
	/** Updates the GUI with the current settings.
	 */
	public final void loadSettings()
	{
		// Update the GUI according to current settings
		generalPanel.getConfirmExitCheckBox().setSelected(AppConfig.confirmExit);
		generalPanel.getSingleFileCheckBox().setSelected(AppConfig.confirmExitIfSeveralFiles);
		generalPanel.getDetectChangesCheckBox().setSelected(AppConfig.fileMonitoring);
		generalPanel.getCheckUpdateCheckBox().setSelected(AppConfig.checkForNewVersion);
		generalPanel.getAutoRefreshCheckBox().setSelected(AppConfig.alwaysAutoRefresh);
		generalPanel.getDefaultDirField().setText(AppConfig.defaultOpenDir);
		// The combo index must match the OpenFileAction ordinal order; the save step reverses this
		// mapping.
		generalPanel.getDropActionComboBox().setSelectedIndex(AppConfig.openFileAction.ordinal());
		displayPanel.getAutoExpandCheckBox().setSelected(AppConfig.autoExpandPacks);
		displayPanel.getEntriesOutlineCheckBox().setSelected(AppConfig.entriesOutline);
		displayPanel.getEntriesGradientCheckBox().setSelected(AppConfig.entriesGradient);
		displayPanel.getFullPathCheckBox().setSelected(AppConfig.mergedFilesFullPath);
		// Font and size combos hold Integer items, so the selection matches only an equal Integer
		// value.
		displayPanel.getTreeFontSizeComboBox().setSelectedItem(new Integer(AppConfig.treeFontSize));
		displayPanel.getTableFontSizeComboBox().setSelectedItem(new Integer(AppConfig.tableFontSize));
		displayPanel.getRowHeightComboBox().setSelectedItem(new Integer(AppConfig.tableRowHeight));
		displayPanel.getMaxLevelsComboBox().setSelectedItem(new Integer(AppConfig.nbMaxLevelsPerGroupInSlider));
		displayPanel.getCustomDateFormatCheckBox().setSelected(AppConfig.useCustomDateFormat);
		displayPanel.getCustomDateFormatField().setText(AppConfig.customDateFormat);
		parsersPanel.getLineLimitField().setValue(AppConfig.nbLinesToParseBeforeFail);
		parsersPanel.getReloadCheckBox().setSelected(AppConfig.reloadJavaParsers);
		networkPanel.getTimeoutComboBox().setSelectedItem(new Integer(AppConfig.cxTimeout));
		encodingPanel.setSettings(AppConfig.encodingSettings);
		
		// Load data models
		parsersPanel.reloadParsers();
		managersPanel.loadManagers();
		levelsPanel.getLevelTable().setLevels(LogLevels.getAllLevels(), true);
		DefaultListModel mlmodel = networkPanel.getAccountsModel();
		mlmodel.removeAllElements();
		// Accounts and proxy settings are cloned so edits in the dialog do not touch the saved
		// config until applied.
		for (UserAccount ua : (List<UserAccount>)AppConfig.userAccounts)
			mlmodel.addElement(ua.clone());
		networkPanel.setProxySettings((ProxySettings)AppConfig.proxySettings.clone());
		
		// Alerts
		alertsPanel.setAlerts(AppConfig.alerts);
		alertsPanel.setPeriodLength(AppConfig.alertsPeriodLength);
		alertsPanel.maxAlertsComboBox.setSelectedItem(new Integer(AppConfig.nbMaxAlertsInPeriod));
		// Called last so the controls reflect all alert values loaded above.
		alertsPanel.updateControls();
	}
	
	
	/** Opens the dialog according to the given parameter.
	 * @param target if not null, the managers tab is selected.
	 */
	public final void open(OptionsTarget target)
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
		// Clearing these flags makes the next apply skip the reloads it triggers.
		levelsPanel.setModified(false);
		parsersPanel.setReloadEachLoad(false);
		managersPanel.setModified(false);
		redirectsPanel.setModified(false);
	}
	
	
	
	/** Returns the owner frame for this dialog.
	 * @return The owner frame for this dialog.
	 */
	public final MainFrame getMainFrame()
	{
		return owner;
	}
	
	
	
	/* Hides the dialog, just like calling setVisible(false);
	 */
	protected final void hideDialog()
	{
		setVisible(false);
	}
	
	
	
	/** Saves the settings edited in the dialog and updates the GUI accordingly.
	 * @param dialog dialog holding the edited settings.
	 */
	static void access$100(OptionsDialog dialog)
	{
		// Both outline flags compare old config with the checkbox, so they must be computed before
		// the config is overwritten below.
		boolean showOutline = !AppConfig.entriesOutline && dialog.displayPanel.getEntriesOutlineCheckBox().isSelected();
		boolean hideOutline = AppConfig.entriesOutline && !dialog.displayPanel.getEntriesOutlineCheckBox().isSelected();
		int tableFontSize = (Integer)dialog.displayPanel.getTableFontSizeComboBox().getSelectedItem();
		int tableRowHeight = (Integer)dialog.displayPanel.getRowHeightComboBox().getSelectedItem();
		int treeFontSize = (Integer)dialog.displayPanel.getTreeFontSizeComboBox().getSelectedItem();
		int nbMaxLevels = (Integer)dialog.displayPanel.getMaxLevelsComboBox().getSelectedItem();
		// Change flags are taken against the still unsaved config; moving them after the save
		// would make them always false.
		boolean treeFontChanged = treeFontSize != AppConfig.treeFontSize;
		boolean repaintTable = AppConfig.mergedFilesFullPath != dialog.displayPanel.getFullPathCheckBox().isSelected();
		boolean tableFontChanged = tableFontSize != AppConfig.tableFontSize;
		boolean gradientChanged = AppConfig.entriesGradient != dialog.displayPanel.getEntriesGradientCheckBox().isSelected();
		boolean rowHeightChanged = tableRowHeight != AppConfig.tableRowHeight;
		boolean maxLevelsChanged = nbMaxLevels != AppConfig.nbMaxLevelsPerGroupInSlider;
		boolean dateFormatChanged = !dialog.displayPanel.getCustomDateFormatField().getText().equals(AppConfig.customDateFormat);
		// Toggling the custom format checkbox alone also forces a table repaint.
		if (dateFormatChanged
				|| dialog.displayPanel.getCustomDateFormatCheckBox().isSelected() != AppConfig.useCustomDateFormat)
		{
			repaintTable = true;
			DateDisplay.setCustomFormat(dialog.displayPanel.getCustomDateFormatField().getText());
		}
		
		// Save the edited data models
		dialog.parsersPanel.saveParsers();
		dialog.managersPanel.saveManagers();
		// The levels are set globally and persisted before views reload them.
		LogLevels.setLevels(LevelEditor.getEditedLevels());
		LogLevels.save();
		AppConfig.levelRedirections = dialog.redirectsPanel.getRedirections();
		AppConfig.userAccounts = ListUtils.toList(dialog.networkPanel.getAccountsModel().elements());
		AppConfig.proxySettings = dialog.networkPanel.getProxySettings();
		
		// Alerts
		AppConfig.alerts = dialog.alertsPanel.getAlerts();
		AppConfig.alertsPeriodLength = dialog.alertsPanel.getPeriodLength();
		AppConfig.nbMaxAlertsInPeriod = (Integer)dialog.alertsPanel.maxAlertsComboBox.getSelectedItem();
		// Alerts queued while editing are sent after the new alert settings are stored.
		AlertNotifier.notifyAlerts(dialog.alertsPanel.pendingAlerts);
		
		// Save the settings
		AppConfig.autoExpandPacks = dialog.displayPanel.getAutoExpandCheckBox().isSelected();
		AppConfig.confirmExit = dialog.generalPanel.getConfirmExitCheckBox().isSelected();
		AppConfig.confirmExitIfSeveralFiles = dialog.generalPanel.getSingleFileCheckBox().isSelected();
		AppConfig.fileMonitoring = dialog.generalPanel.getDetectChangesCheckBox().isSelected();
		AppConfig.checkForNewVersion = dialog.generalPanel.getCheckUpdateCheckBox().isSelected();
		AppConfig.alwaysAutoRefresh = dialog.generalPanel.getAutoRefreshCheckBox().isSelected();
		AppConfig.defaultOpenDir = dialog.generalPanel.getDefaultDirField().getText();
		AppConfig.entriesOutline = dialog.displayPanel.getEntriesOutlineCheckBox().isSelected();
		AppConfig.entriesGradient = dialog.displayPanel.getEntriesGradientCheckBox().isSelected();
		AppConfig.mergedFilesFullPath = dialog.displayPanel.getFullPathCheckBox().isSelected();
		AppConfig.useCustomDateFormat = dialog.displayPanel.getCustomDateFormatCheckBox().isSelected();
		AppConfig.customDateFormat = dialog.displayPanel.getCustomDateFormatField().getText();
		AppConfig.tableFontSize = tableFontSize;
		AppConfig.tableRowHeight = tableRowHeight;
		AppConfig.treeFontSize = treeFontSize;
		AppConfig.nbMaxLevelsPerGroupInSlider = nbMaxLevels;
		AppConfig.nbLinesToParseBeforeFail = dialog.parsersPanel.getLineLimitField().getValue();
		AppConfig.reloadJavaParsers = dialog.parsersPanel.getReloadCheckBox().isSelected();
		AppConfig.cxTimeout = (Integer)dialog.networkPanel.getTimeoutComboBox().getSelectedItem();
		AppConfig.encodingSettings = dialog.encodingPanel.getSettings();
		// Index must stay within the OpenFileAction values, in ordinal order.
		AppConfig.openFileAction = OpenFileAction.values()[dialog.generalPanel.getDropActionComboBox().getSelectedIndex()];
		
		// Update the GUI
		if (showOutline)
		{
			// Showing the outline also refreshes it, since it may be stale while hidden.
			EntriesOutline outline = dialog.owner.getEntriesOutline();
			outline.container.setVisible(true);
			OutlineRefresher.refresh(outline);
		}
		else if (hideOutline)
		{
			dialog.owner.getOutlineContainer().setVisible(false);
		}
		if (dialog.managersPanel.isModified())
		{
			ManagerRegistry.getInstance().reload();
			ManagerMenu.getInstance().refresh();
		}
		if (dialog.levelsPanel.isModified())
		{
			dialog.owner.getLevelSelector().reloadLevels();
		}
		// Changes to levels, parsers or redirections all change how entries are parsed or shown,
		// so entries reload.
		if (dialog.levelsPanel.isModified() || dialog.parsersPanel.isModified() || dialog.redirectsPanel.isModified())
		{
			dialog.owner.refreshEntries();
		}
		if (maxLevelsChanged)
		{
			dialog.owner.updateLevelGroups();
		}
		if (treeFontChanged)
		{
			dialog.owner.getFileTree().updateFont();
		}
		if (tableFontChanged)
		{
			dialog.owner.getLogTable().updateFont();
			dialog.owner.getEntryDetails().updateFont();
		}
		if (gradientChanged)
		{
			dialog.owner.getLogTable().updateGradient();
		}
		if (rowHeightChanged)
		{
			dialog.owner.getLogTable().updateRowHeight();
		}
		if (repaintTable)
		{
			dialog.owner.getLogTable().repaint();
		}
		// Clears the modified flags so a second Apply does not reload again.
		dialog.closeEditors();
	}
}
