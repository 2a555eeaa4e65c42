package unnamed;

import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Modeless dialog allowing the user to export log entries to a variety of target formats.
 */
public final class ExportDialog
	extends JDialog
{


	/**
	 * Main frame owning the dialog.
	 */
	MainFrame
		owner = null;


	/**
	 * OK button of the dialog.
	 */
	private JButton
		okButton = null;


	/**
	 * Radio choosing the entries to export.
	 */
	JRadioButton
		allEntriesRadio = new JRadioButton ();


	/**
	 * Radio choosing the entries to export.
	 */
	JRadioButton
		displayedEntriesRadio = new JRadioButton ();


	/**
	 * Radio choosing the entries to export.
	 */
	JRadioButton
		selectedEntriesRadio = new JRadioButton ();


	/**
	 * Radio choosing the entries to export.
	 */
	JRadioButton
		markedEntriesRadio = new JRadioButton ();


	/**
	 * Radio choosing the entries to export.
	 */
	JRadioButton
		foundEntriesRadio = new JRadioButton ();


	/**
	 * Checks for the fields to export.
	 */
	JCheckBox[] 
		fieldChecks = null;


	/**
	 * Settings panel of the currently selected export format.
	 */
	ExportSettingsBase
		formatSelector = null;
	

	/**
	 * Panel allowing the user to set the settings related to the CSV format.
	 */
	CsvSettingsPanel
		csvPanel = null;


	/**
	 * Panel allowing the user to set the settings related to the XML format.
	 */
	FormatPanel
		xmlPanel = null;


	/**
	 * Panel allowing the user to set the settings related to the HTML format.
	 */
	HtmlSettingsPanel
		htmlPanel = null;


	/**
	 * Panel allowing the user to set the settings related to the export to a new tab.
	 */
	TabSettingsPanel
		tabPanel = null;


	/**
	 * Panel allowing the user to select the specific export options related to a format.
	 */
	JPanel
		optionsCards = null;


	/**
	 * Layout manager switching the options panel depending on the selected format.
	 */
	CardLayout
		cardLayout = new CardLayout ();


	/**
	 * Flag indicating whether the GUI is being updated - in that case, no selection should be tracked.
	 */
	private boolean
		updatingSettings = false;


	/**
	 * Icon associated with the CSV file format.
	 */
	private static final ImageIcon
		csvIcon = new ImageIcon (XtToolkit.getPicsFile ("gfx_export_csv.png"));


	/**
	 * Icon associated with the XML file format.
	 */
	private static final ImageIcon
		xmlIcon = new ImageIcon (XtToolkit.getPicsFile ("gfx_export_xml.png"));


	/**
	 * Icon associated with the HTML file format.
	 */
	private static final ImageIcon
		htmlIcon = new ImageIcon (XtToolkit.getPicsFile ("gfx_export_html.png"));


	/**
	 * Icon associated with the export to a new tab.
	 */
	private static final ImageIcon
		tabIcon = new ImageIcon (XtToolkit.getPicsFile ("gfx_export_logmx_tab.png"));


	/**
	 * Toggle button for the CSV format.
	 */
	XtToolbarToggleButton
		csvButton = new XtToolbarToggleButton (csvIcon, csvIcon, "CSV file");


	/**
	 * Toggle button for the XML format.
	 */
	XtToolbarToggleButton
		xmlButton = new XtToolbarToggleButton (xmlIcon, xmlIcon, "XML file");


	/**
	 * Toggle button for the HTML format.
	 */
	XtToolbarToggleButton
		htmlButton = new XtToolbarToggleButton (htmlIcon, htmlIcon, "HTML file");


	/**
	 * Toggle button for the export to a new tab.
	 */
	XtToolbarToggleButton
		tabButton = new XtToolbarToggleButton (tabIcon, tabIcon, "New LogMX file tab");


	/**
	 * Creates a new dialog linked to the specified main frame.
	 */
	public ExportDialog (MainFrame p_objOwner)
	{
		// The dialog is modeless (false), so the main frame stays usable while it is open.
		super (p_objOwner, "Export log entries", false);

		// Reference main frame
		owner = p_objOwner;

		// Create main components
		ExportCancelAction
			v_objCancelAction = new ExportCancelAction (this, "Cancel");
		JButton
			v_objCancelButton = new JButton (v_objCancelAction);

		okButton = new JButton ("OK");
		// OK starts disabled and is enabled only by updateOkButton once a format is ready and a
		// field is checked.
		okButton.setEnabled (false);
		okButton.addActionListener (new DialogActionListener (this));

		// Add format selector
		JPanel
			v_objFormatPanel = new JPanel (new FlowLayout (FlowLayout.CENTER, 35, 0));
		TitledBorder
			v_objFormatBorder = new TitledBorder ("Export type");

		v_objFormatPanel.setBorder (new CompoundBorder (v_objFormatBorder, new EmptyBorder (0, 0, 10, 0)));
		v_objFormatPanel.add (csvButton);
		v_objFormatPanel.add (xmlButton);
		v_objFormatPanel.add (htmlButton);
		v_objFormatPanel.add (tabButton);
		csvButton.goCold ();
		xmlButton.goCold ();
		htmlButton.goCold ();
		tabButton.goCold ();

		// Create group managing mutual exclusion of buttons
		ButtonGroup
			v_objGroup = new ButtonGroup ();

		((JToggleButton.ToggleButtonModel) csvButton.getModel ()).setGroup (v_objGroup);
		((JToggleButton.ToggleButtonModel) xmlButton.getModel ()).setGroup (v_objGroup);
		((JToggleButton.ToggleButtonModel) htmlButton.getModel ()).setGroup (v_objGroup);
		((JToggleButton.ToggleButtonModel) tabButton.getModel ()).setGroup (v_objGroup);
		// Each format button has its own listener, which switches the option card and the current
		// format selector.
		csvButton.addItemListener (new CsvModeListener (this));
		xmlButton.addItemListener (new ViewModeListener (this));
		htmlButton.addItemListener (new HtmlModeListener (this));
		tabButton.addItemListener (new TabSelectionListener (this));

		// Add entry selection radios
		JPanel
			v_objSelectionPanel = new JPanel ();

		v_objSelectionPanel.setBorder (new TitledBorder ("Entries to export"));
		// The group variable is reused: the format buttons keep their own group through their
		// models, and the radios get a new one.
		v_objGroup = new ButtonGroup ();
		v_objGroup.add (allEntriesRadio);
		v_objGroup.add (displayedEntriesRadio);
		v_objGroup.add (selectedEntriesRadio);
		v_objGroup.add (markedEntriesRadio);
		v_objGroup.add (foundEntriesRadio);
		allEntriesRadio.setHorizontalAlignment (SwingConstants.CENTER);
		displayedEntriesRadio.setHorizontalAlignment (SwingConstants.CENTER);
		selectedEntriesRadio.setHorizontalAlignment (SwingConstants.CENTER);
		markedEntriesRadio.setHorizontalAlignment (SwingConstants.CENTER);
		foundEntriesRadio.setHorizontalAlignment (SwingConstants.CENTER);

		// Assemble custom panel
		GridBagConstraints
			v_objConstraints = new GridBagConstraints ();

		v_objConstraints.fill = GridBagConstraints.BOTH;
		XtToolkit.addComponentsToOneRowGridBag (v_objSelectionPanel, new Component[] {
			allEntriesRadio, displayedEntriesRadio, selectedEntriesRadio, markedEntriesRadio, foundEntriesRadio }, -1, v_objConstraints);

		// Add field selection panel
		JPanel
			v_objDisplayPanel = new JPanel ();

		v_objDisplayPanel.setBorder (new TitledBorder ("Fields to export"));
		v_objConstraints.fill = GridBagConstraints.BOTH;

		// Build array of field checks
		String[]
			v_objNames = LogEntry.BASE_COLUMNS;
		
		fieldChecks = new JCheckBox[v_objNames.length];
		for (int v_iIndex = 0; v_iIndex < v_objNames.length; v_iIndex++)
		{
			fieldChecks[v_iIndex] = new JCheckBox (v_objNames[v_iIndex]);
			// Every field check change re-evaluates the OK button state.
			fieldChecks[v_iIndex].addItemListener (new ItemChangeListener (this));
		}

		// Lay out the field checks in a grid
		XtToolkit.addComponentsToGridBag (v_objDisplayPanel, UiUtils.splitIntoRows (fieldChecks, 3),
			-1, v_objConstraints);

		// Add cards with options specific for each format
		JPanel
			v_objOptionsPanel = new JPanel (new BorderLayout (0, 0));

		optionsCards = new JPanel (cardLayout);
		v_objOptionsPanel.setBorder (new TitledBorder ("Options"));
		v_objOptionsPanel.add (optionsCards, BorderLayout.CENTER);
		csvPanel = new CsvSettingsPanel (this);
		xmlPanel = new FormatPanel (this);
		htmlPanel = new HtmlSettingsPanel (this);
		tabPanel = new TabSettingsPanel (this);
		optionsCards.add (csvPanel, "csv");
		optionsCards.add (xmlPanel, "xml");
		optionsCards.add (htmlPanel, "html");
		// The card names must match the names the format listeners pass when they switch cards.
		optionsCards.add (tabPanel, "tab");

		// Load settings
		applySettings ();

		// Create main panel
		JPanel
			v_objMainPanel = new JPanel ();

		v_objConstraints = new GridBagConstraints ();
		v_objConstraints.fill = GridBagConstraints.BOTH;
		v_objConstraints.weighty = 100;
		v_objConstraints.insets = new Insets (0, 0, 8, 0);
		XtToolkit.addComponentsToGridBag (v_objMainPanel, new Component[][] {
			{ v_objFormatPanel }, { v_objSelectionPanel }, { v_objDisplayPanel }, { v_objOptionsPanel } }, -1, v_objConstraints);
		v_objMainPanel.setBorder (new EmptyBorder (10, 8, 10, 8));

		// Assemble button panel
		JPanel
			v_objButtonPanel = new JPanel (new FlowLayout (FlowLayout.RIGHT));

		v_objButtonPanel.add (okButton);
		v_objButtonPanel.add (v_objCancelButton);
		getContentPane ().add (v_objMainPanel, BorderLayout.CENTER);
		getContentPane ().add (v_objButtonPanel, BorderLayout.SOUTH);

		// Assign default button
		okButton.setDefaultCapable (true);
		getRootPane ().setDefaultButton (okButton);
		// Escape triggers the same cancel action as the Cancel button.
		XtToolkit.setRootPaneCancelAction (getRootPane (), (AbstractAction) v_objCancelAction);

		// Update OK button state, size and place the dialog
		updateOkButton ();
		setSize (650, 475);
		XtToolkit.centerWindow (this, p_objOwner);
	}

	/**
	 * Shows the dialog after enabling/disabling entry-selection radios depending on the
	 * entries currently found in the table.
	 */
	public final void open ()
	{
		// Update options panels
		csvPanel.setDefaultFilePath ();
		xmlPanel.loadDefaults ();
		htmlPanel.setDefaultFileName ();

		// Enable or disable selection options
		allEntriesRadio.setText (UiUtils.formatTabTitle ("All file entries",
			owner.getEntries ().size (), allEntriesRadio.isEnabled ()));
		displayedEntriesRadio.setText (UiUtils.formatTabTitle ("Displayed entries",
			owner.getFilteredEntries ().size (), displayedEntriesRadio.isEnabled ()));

		final int
			v_iRows = owner.getEntryTable ().getSelectedRowCount ();

		selectedEntriesRadio.setEnabled (v_iRows != 0);
		selectedEntriesRadio.setText (UiUtils.formatTabTitle ("Selected entries",
			v_iRows, selectedEntriesRadio.isEnabled ()));
		// When no rows are selected, a previously chosen "selected" radio falls back to "all", so
		// the chosen radio is never a disabled one.
		if (v_iRows == 0 && selectedEntriesRadio.isSelected ())
			allEntriesRadio.setSelected (true);
		
		final List
			markedEntries = owner.getCurrentTab ().searchState.getEntries ();
		final int
			marked = markedEntries.size ();

		// Enable or disable marked entries selection option
		markedEntriesRadio.setEnabled (marked != 0);
		markedEntriesRadio.setText (UiUtils.formatTabTitle ("Marked entries",
			marked, markedEntriesRadio.isEnabled ()));
		if (marked == 0 && markedEntriesRadio.isSelected ())
			allEntriesRadio.setSelected (true);
		
		final List
			v_objFoundRows = SearchManager.getInstance ().getSearchResults ();
		final boolean
			v_bAvailable = (v_objFoundRows != null && v_objFoundRows.size () > 0);
		final int
			v_iFound = (v_objFoundRows != null ? v_objFoundRows.size () : 0);

		// Enable or disable found entries selection option
		foundEntriesRadio.setEnabled (v_bAvailable);
		foundEntriesRadio.setText (UiUtils.formatTabTitle ("Found entries",
			v_iFound, foundEntriesRadio.isEnabled ()));
		if (!v_bAvailable && foundEntriesRadio.isSelected ())
			allEntriesRadio.setSelected (true);
		
		// Show dialog
		setVisible (true);
	}

	/**
	 * Loads and applies on the UI the user settings concerning the export operation.
	 */
	private void applySettings ()
	{
		// Update GUI on the basis of the current export settings
		updatingSettings = true;

		final ExportSettings
			v_objSettings = AppConfig.exportSettings;

		// Set check to export all or part of the entries
		if (v_objSettings.scope == ExportScope.ALL_ENTRIES)
			allEntriesRadio.setSelected (true);
		else if (v_objSettings.scope == ExportScope.DISPLAYED_ENTRIES)
			displayedEntriesRadio.setSelected (true);
		else if (v_objSettings.scope == ExportScope.SELECTED_ENTRIES)
		{
			// In the constructor these radios are still enabled by default, so the stored scope is
			// kept; open() falls back to "all" later if needed.
			if (selectedEntriesRadio.isEnabled ())
				selectedEntriesRadio.setSelected (true);
			else
				allEntriesRadio.setSelected (true);
		}
		else if (v_objSettings.scope == ExportScope.MARKED_ENTRIES)
		{
			if (markedEntriesRadio.isEnabled ())
				markedEntriesRadio.setSelected (true);
			else
				allEntriesRadio.setSelected (true);
		}
		else if (v_objSettings.scope == ExportScope.FOUND_ENTRIES)
		{
			if (foundEntriesRadio.isEnabled ())
				foundEntriesRadio.setSelected (true);
			else
				allEntriesRadio.setSelected (true);
		}

		// Check each field depending on the settings
		for (Iterator v_objIterator = v_objSettings.columns.iterator (); v_objIterator.hasNext ();)
		{
			final int
				v_iField = ((Integer) v_objIterator.next ()).intValue ();

			// Stored column indexes outside the current field list are ignored, so a shorter field
			// list cannot cause an out-of-range index.
			if (v_iField >= 0 && v_iField < fieldChecks.length)
				fieldChecks[v_iField].setSelected (true);
		}

		// Update panels for formats
		csvPanel.loadSettings ();
		xmlPanel.loadSettings ();
		htmlPanel.loadSettings ();
		// The flag is cleared before the format click, so the click's listener sets the format
		// selector and updates the OK button.
		updatingSettings = false;

		// Set the current format
		XtToolbarToggleButton
			v_objButton = null;

		if (v_objSettings.format == ExportFormat.CSV)
			v_objButton = csvButton;
		else if (v_objSettings.format == ExportFormat.XML)
			v_objButton = xmlButton;
		else if (v_objSettings.format == ExportFormat.HTML)
			v_objButton = htmlButton;
		else
			v_objButton = tabButton;
		// doClick fires the item listeners, which also select the options card.
		v_objButton.doClick ();
	}

	/**
	 * Enables or disables the OK button depending on the current settings.
	 */
	final void updateOkButton ()
	{
		// Check whether updates are disabled
		if (updatingSettings)
			return;

		int
			v_iFields = 0;

		// Count the selected fields
		for (int v_iIndex = 0; v_iIndex < fieldChecks.length; v_iIndex++)
			if (fieldChecks[v_iIndex].isSelected ())
				v_iFields++;

		// Enable the button if the format settings are ready and at least one field is selected
		okButton.setEnabled (formatSelector.isInputValid () && v_iFields > 0);
	}

	/**
	 * Stores the current settings and exports the chosen entries and fields in a background thread.
	 */
	void export ()
	{
		final ExportFormat
			v_objFormat = formatSelector.getFormat ();
		List
			v_objEntries;
		ExportScope
			v_objScope;

		// Collect entries to export
		if (allEntriesRadio.isSelected ())
		{
			v_objEntries = owner.getEntries ();
			v_objScope = ExportScope.ALL_ENTRIES;
		}
		else if (displayedEntriesRadio.isSelected ())
		{
			v_objEntries = owner.getFilteredEntries ();
			v_objScope = ExportScope.DISPLAYED_ENTRIES;
		}
		else if (selectedEntriesRadio.isSelected ())
		{
			v_objEntries = owner.getSelectedEntries ();
			v_objScope = ExportScope.SELECTED_ENTRIES;
		}
		else if (markedEntriesRadio.isSelected ())
		{
			v_objEntries = owner.getCurrentTab ().searchState.getEntries ();
			v_objScope = ExportScope.MARKED_ENTRIES;
		}
		else if (foundEntriesRadio.isSelected ())
		{
			final List
				v_objFoundRows = SearchManager.getInstance ().getSearchResults ();

			// Found results hold wrapper objects, so they are unwrapped into a plain list of log
			// entries.
			v_objEntries = new ArrayList (v_objFoundRows.size ());
			for (Iterator v_objIterator = v_objFoundRows.iterator (); v_objIterator.hasNext ();)
				v_objEntries.add (((EntryFieldRef) v_objIterator.next ()).getEntry ());
			v_objScope = ExportScope.FOUND_ENTRIES;
		}
		else
		{
			// This is reached only if no radio is selected; it exports an empty list with the
			// "all" scope.
			System.err.println ("ERROR in export()");
			v_objEntries = new ArrayList ();
			v_objScope = ExportScope.ALL_ENTRIES;
		}

		// Collect indexes of the fields to export
		final List
			v_objFields = new ArrayList ();

		for (int v_iIndex = 0; v_iIndex < fieldChecks.length; v_iIndex++)
			if (fieldChecks[v_iIndex].isSelected ())
				v_objFields.add (Integer.valueOf (v_iIndex));

		// Get target file of the chosen format
		String
			v_sFilePath;

		if (v_objFormat == ExportFormat.CSV)
			v_sFilePath = csvPanel.getFilePath ();
		else if (v_objFormat == ExportFormat.XML)
			v_sFilePath = xmlPanel.getFileName ();
		else if (v_objFormat == ExportFormat.HTML)
			v_sFilePath = htmlPanel.getFilePath ();
		else
			v_sFilePath = null;

		// Store settings
		final ExportSettings
			v_objSettings = new ExportSettings (v_objFormat, v_objScope, v_objFields);

		// Every panel stores its settings, not just the active one, so the options of other
		// formats are kept too.
		csvPanel.saveSettings (v_objSettings);
		xmlPanel.saveSettings (v_objSettings);
		htmlPanel.saveSettings (v_objSettings);

		// Run export
		final ExportWriter
			v_objJob = ExportWriter.create (new DialogRequest (v_objEntries, v_sFilePath, v_objSettings, this));

		// The export runs on a separate thread so the interface stays responsive during large
		// exports.
		new ExportThread (this, "LogMX_Export", v_objJob, v_objFormat, v_sFilePath).start ();
	}

}
