/*
 * Modal dialog that collects the settings for a statistics graph: Distribution or Activity, picked
 * with two grouped toggle buttons that switch an options card, and the scope of entries to use,
 * picked among five radio buttons. The constructor builds the layout and restores the last choices
 * from AppConfig.statsSettings, ending with a click on the saved graph-type toggle. refresh
 * recounts each scope, disables empty ones, moves the selection off a disabled one and then shows
 * the dialog. getEntriesToProcess2 turns the chosen scope into a list of entries and records it in
 * entriesScope, and showStatistics saves the choices back into the global settings before trying
 * to open the graph.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.xtcorp.xtlnf.XtToolbarToggleButton;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public final class StatisticsDialog extends JDialog
{
	/**
	 * Frame that supplies all entries, the displayed entries, the table selection and the current
	 * tab's marked entries.
	 */
	MainFrame mainWindow = null;
	private JButton okButton = null;

	private JRadioButton allEntriesButton = new JRadioButton();
	private JRadioButton displayedButton = new JRadioButton();
	private JRadioButton selectedButton = new JRadioButton();
	private JRadioButton markedButton = new JRadioButton();
	private JRadioButton foundButton = new JRadioButton();
	
	/**
	 * Read by showStatistics for the chosen view type, so it must be set before that runs.
	 */
	OptionsPanelBase graphSelector = null; // Distribution or Activity
	DistributionOptionsPanel distributionView = null;
	ActivityOptionsPanel activityView = null;
	
	/**
	 * Holds one card per view, named "distrib" and "activity"; cardLayout decides which is shown.
	 */
	JPanel cardPanel = null; // distribution | activity
	CardLayout cardLayout = new CardLayout();

	/**
	 * Written by getEntriesToProcess2 and read by showStatistics when the new settings are built.
	 */
	EntriesScope entriesScope = null;

    /**
     * Loaded once for the class; each toggle uses the same image for both of its icons.
     */
    private static final ImageIcon distributionIcon = new ImageIcon(
            XtToolkit.getPicsFile("gfx_stats_distrib.png"));

    private static final ImageIcon activityIcon = new ImageIcon(
            XtToolkit.getPicsFile("gfx_stats_activity.png"));

	XtToolbarToggleButton distributionToggle = new XtToolbarToggleButton(distributionIcon, distributionIcon, "Distribution");
	XtToolbarToggleButton activityToggle = new XtToolbarToggleButton(activityIcon, activityIcon, "Activity");
	
	public StatisticsDialog(final MainFrame mainFrame)
	{
		// Modal.
		super(mainFrame, "Statistics", true);

		this.mainWindow = mainFrame;
		
		final StatisticsCancelAction cancelAction = new StatisticsCancelAction(this, "Cancel");
		final JButton cancelButton = new JButton(cancelAction);
		
		okButton = new JButton("OK");
		okButton.addActionListener(new ViewerActionListener(this));
		
		//
		// Distribution / activity selection panel
		//
		JPanel graphTypePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 35, 0));
		TitledBorder title = new TitledBorder("Statistics type");
		// Title outside, 10-pixel empty margin inside, leaving space under the toggles.
		graphTypePanel.setBorder(new CompoundBorder(title, new EmptyBorder(0, 0, 10, 0)));

		graphTypePanel.add(distributionToggle);
		graphTypePanel.add(activityToggle);
		
        // flat buttons
		distributionToggle.goCold();
        activityToggle.goCold();

        ButtonGroup group = new ButtonGroup();

		// Group the toggle buttons through their models
        ((JToggleButton.ToggleButtonModel)distributionToggle.getModel()).setGroup(group);
        ((JToggleButton.ToggleButtonModel)activityToggle.getModel()).setGroup(group);

        // Catch events from the toggles
        distributionToggle.addItemListener(new ViewSwitchListener(this));
        // Each toggle has its own item listener, both given this dialog.
        activityToggle.addItemListener(new ActivityViewListener(this));
        
		//
		// Entries panel
		//
		JPanel entriesPanel = new JPanel();
		entriesPanel.setBorder(new TitledBorder("Entries to use as input"));
		
		// Makes the five scope radio buttons mutually exclusive.
		ButtonGroup entriesGroup = new ButtonGroup();
        entriesGroup.add(allEntriesButton);
        entriesGroup.add(displayedButton);
        entriesGroup.add(selectedButton);
        entriesGroup.add(this.markedButton);
        entriesGroup.add(this.foundButton);
        
        this.allEntriesButton.setHorizontalAlignment(SwingConstants.CENTER);
        this.displayedButton.setHorizontalAlignment(SwingConstants.CENTER);
        this.selectedButton.setHorizontalAlignment(SwingConstants.CENTER);
        this.markedButton.setHorizontalAlignment(SwingConstants.CENTER);
        this.foundButton.setHorizontalAlignment(SwingConstants.CENTER);
		
  		final GridBagConstraints findGBC = new GridBagConstraints();
  		findGBC.fill = GridBagConstraints.BOTH;
  		
  		XtToolkit.addComponentsToOneRowGridBag(entriesPanel, new Component[]
			{allEntriesButton, displayedButton, selectedButton, markedButton, foundButton}, -1,
			findGBC);
  		
  		//
  		// Options panel
  		//
  		JPanel optionsPanel = new JPanel(new BorderLayout(0, 0));
  		
		// Main content (with Distribution, Activity) - changes when switching views
		cardPanel = new JPanel(cardLayout);

		optionsPanel.setBorder(new TitledBorder("Options"));
		optionsPanel.add(cardPanel, BorderLayout.CENTER);
		
		// Add the cards to the panel
		distributionView = new DistributionOptionsPanel(this); 
		activityView = new ActivityOptionsPanel(this);

		// Names under which the options panels are registered in the card layout.
		cardPanel.add(distributionView, "distrib");
		cardPanel.add(activityView, "activity");
		
		// --------------------------------------------------------------
		// ---------------------- Initialization ------------------------
		// --------------------------------------------------------------
		final StatisticsSettings settings = AppConfig.statsSettings;
		
		// Scope button
		final StatisticsDialog p = this;
		
		// Restore the saved scope, falling back to all entries when it is not available
		if(settings.emitterScope != EntriesScope.ALL_ENTRIES)
		{
			// No scope button has been disabled yet in the constructor; refresh later disables
			// scopes with no entries and moves the selection to All file entries.
			if(settings.emitterScope == EntriesScope.DISPLAYED_ENTRIES) p.displayedButton.setSelected(true);
			else
			{
				if(settings.emitterScope == EntriesScope.SELECTED_ENTRIES)
				{
					if(p.selectedButton.isEnabled()) p.selectedButton.setSelected(true);
					else p.allEntriesButton.setSelected(true);
				}
				else
				{
					if(settings.emitterScope == EntriesScope.MARKED_ENTRIES)
					{
						if (p.markedButton.isEnabled()) p.markedButton.setSelected(true);
						else p.allEntriesButton.setSelected(true);
					}
					else
					{
						if(settings.emitterScope == EntriesScope.FOUND_ENTRIES)
						{
							if(p.foundButton.isEnabled()) p.foundButton.setSelected(true);
							else p.allEntriesButton.setSelected(true);
						}
					}
				}
			}
		}
		else p.allEntriesButton.setSelected(true);

		// Distribution options load
		distributionView.loadFromOptions();
		// Activity options load
		activityView.loadOptions();

		// Graph type button
		XtToolbarToggleButton toggle1;
		// Any saved view type other than DISTRIBUTION selects the activity toggle.
		if(settings.source == ViewType.DISTRIBUTION) toggle1 = p.distributionToggle;
		else toggle1 = p.activityToggle;
		
		// doClick selects the toggle and fires its listeners just as a user click would.
		toggle1.doClick();
		
		// ----------------------------------------------------------
		// ------------------ Placement in Frame --------------------
		// ----------------------------------------------------------
		GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();
		JPanel ensemble = new JPanel(gbl);
		
		// Single column; weightx 100 makes each panel span the full width.
		gbc.fill = GridBagConstraints.BOTH; // fill width in same size
		gbc.gridx = 0; // single column
		gbc.gridwidth = 1;
		gbc.weightx = 100; // only cell
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 0, 8, 0);
		
		gbc.gridy = 0;
		ensemble.add(graphTypePanel, gbc);
		
		gbc.gridy = 1;
		// weighty stays 0.5 for row 2 as well, so extra height is split evenly between the entries
		// and options rows while the type row keeps its size.
		gbc.weighty = 0.5;
		ensemble.add(entriesPanel, gbc);
		
		gbc.gridy = 2;
		ensemble.add(optionsPanel, gbc);
		
		// ----------------------------------------------------------
		// -------------------------- Main --------------------------
		// ----------------------------------------------------------
		ensemble.setBorder(new EmptyBorder(10, 8, 10, 8));

		JPanel actionPanel;
		(actionPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT))).add(okButton);
		actionPanel.add(cancelButton);
		
		getContentPane().add(ensemble, BorderLayout.CENTER);
		getContentPane().add(actionPanel, BorderLayout.SOUTH);

		// Set default button
		okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(okButton);

		// Set the escape key to activate the cancel button
		XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);
			
        setSize(600, 350);
        XtToolkit.centerWindow(this, mainFrame);
	}

	/**
	 * Must run before each showing: it refreshes both option views, relabels every scope button
	 * with its count and, as the last step, makes the modal dialog visible, blocking until it
	 * closes.
	 */
	public final void refresh()
	{
		StatisticsDialog rsrc = this;
		
		rsrc.distributionView.refresh();
		rsrc.activityView.updateCompareCounts();

		rsrc.allEntriesButton.setText(UiUtils.formatTabTitle("All file entries", rsrc.mainWindow.getEntries().size(),
										rsrc.allEntriesButton.isEnabled()));

        rsrc.displayedButton.setText(UiUtils.formatTabTitle("Displayed entries",
										rsrc.mainWindow.getFilteredEntries().size(), rsrc.displayedButton.isEnabled()));

	    ConditionalActionListener scopeListener = new ConditionalActionListener(rsrc);
	    rsrc.allEntriesButton.addActionListener(scopeListener);
	    rsrc.displayedButton.addActionListener(scopeListener);
	    rsrc.selectedButton.addActionListener(scopeListener);
	    rsrc.markedButton.addActionListener(scopeListener);
	    rsrc.foundButton.addActionListener(scopeListener);
	
	    final int nrSelectedRows = rsrc.mainWindow.getEntryTable().getSelectedRowCount();
		// Zero selected rows disables the Selected button, and its label is built after this so it
		// reflects the new enabled state.
		rsrc.selectedButton.setEnabled(nrSelectedRows != 0);
        rsrc.selectedButton.setText(UiUtils.formatTabTitle("Selected entries", nrSelectedRows,
                                        rsrc.selectedButton.isEnabled()));

        // auto-switch if nothing left
		if(nrSelectedRows == 0 && rsrc.selectedButton.isSelected()) 
			rsrc.allEntriesButton.setSelected(true);

		//
		// Marked
		//
		final java.util.List markedEntries;
		// Marked entries come from the current tab's search state.
		final int nrMarkedEntries = (markedEntries = rsrc.mainWindow.getCurrentTab().searchState.getEntries()).size();
		
		rsrc.markedButton.setEnabled(nrMarkedEntries != 0);

		rsrc.markedButton.setText(UiUtils.formatTabTitle("Marked entries", nrMarkedEntries,
										rsrc.markedButton.isEnabled()));

		// auto-switch if nothing left
		if (nrMarkedEntries == 0 && rsrc.markedButton.isSelected()) 
			rsrc.allEntriesButton.setSelected(true);

		//
		// Found
		//
        List foundEntries = SearchManager.getInstance().getSearchResults();
		// Null and empty search results both disable Found and give a count of 0; for example 4
		// results give enabled with count 4.
		final boolean enable = (foundEntries != null) && (foundEntries.size() > 0);
		final int nrfoundtweets = ((foundEntries != null) ? foundEntries.size() : 0);
		rsrc.foundButton.setEnabled(enable);
		rsrc.foundButton.setText(UiUtils.formatTabTitle("Found entries", nrfoundtweets,
		                            rsrc.foundButton.isEnabled()));

		// auto-switch if nothing left
		if (!enable && rsrc.foundButton.isSelected()) 
			rsrc.allEntriesButton.setSelected(true);

		setVisible(true);
		
	}
	
	// Returns the entries chosen as input and remembers the chosen scope
	final java.util.List getEntriesToProcess2()
	{
		final java.util.List logEntries;
		final EntriesScope scope;
		if (allEntriesButton.isSelected()) 
		{
			logEntries = mainWindow.getEntries();
		    scope = EntriesScope.ALL_ENTRIES;
		}
		else if (displayedButton.isSelected())
		{
		    logEntries = mainWindow.getFilteredEntries();
		    scope = EntriesScope.DISPLAYED_ENTRIES;
		}
		else
		{
		    if (selectedButton.isSelected())
            {
		        logEntries = mainWindow.getSelectedEntries();
		        scope = EntriesScope.SELECTED_ENTRIES;
            }
		    else
		    {
		    	if (markedButton.isSelected())
		    	{
			    	logEntries = mainWindow.getCurrentTab().searchState.getEntries();
			    	scope = EntriesScope.MARKED_ENTRIES;
		    	}
		    	else if (foundButton.isSelected())
                {
		            List found = SearchManager.getInstance().getSearchResults();
                    logEntries = new ArrayList(found.size());
		            for(Iterator i = found.iterator(); i.hasNext();)
		                logEntries.add(((EntryFieldRef)i.next()).getEntry());
			    	scope = EntriesScope.FOUND_ENTRIES;
                }
		    	else
		    	{
                	// With no scope button selected, an error line goes to stderr and an empty
                	// list is returned with ALL_ENTRIES as the scope.
                	System.err.println("ERROR in getEntriesToProcess()");
                    logEntries = new ArrayList();
		            scope = EntriesScope.ALL_ENTRIES;
		        }
		    }
		}
		this.entriesScope = scope;
		
		return logEntries;
	}

	// Saves the chosen options as the new statistics settings and opens the graph
	static void showStatistics(final StatisticsDialog dialog)
	{
		// Called here to set entriesScope before the settings are built.
		dialog.getEntriesToProcess2();
		final ViewType viewType = dialog.graphSelector.getViewType();
		final FileContext currentTab = dialog.mainWindow.getCurrentTab();
		final String graphName;
		if(viewType == ViewType.DISTRIBUTION) graphName = "Distribution graph";
		else graphName = "Activity graph";
		// For view type Activity and a current URL text U, the title is "Activity graph - [U]".
		final String title = graphName + " - [" + currentTab.fileManager.getCurrentURL() + "]";
		final StatisticsSettings settings = new StatisticsSettings(viewType, dialog.entriesScope);
		// Each options panel writes its own fields into the new settings object.
		dialog.distributionView.saveToOptions(settings);
		dialog.activityView.saveOptions(settings);
		// The graph window bounds are carried over from the previous settings rather than taken from the panels.
		settings.bounds = AppConfig.statsSettings.bounds;
		// The settings are stored in AppConfig before the graph is attempted, so the choices are
		// kept whatever happens below.
		AppConfig.statsSettings = (StatisticsSettings)settings.clone();
		try
		{
			new GraphWindow();
			// Once the graph window is built, the exception is thrown and caught just below, so
			// this path ends in the feature warning.
			throw new com.tortaria.logmx.FeatureUnavailableException();
		}
		catch(com.tortaria.logmx.FeatureUnavailableException e)
		{
			LogUtils.showFeatureWarningDefault(dialog);
		}
	}
}
