/*
 * Options panel that lists the configured log file managers, shows details for the selected one,
 * and lets the user add, delete, edit and reorder them. loadManagers fills the table from
 * AppConfig.managers, loading each class through ManagerRegistry and recording its capabilities in
 * an ItemOptions. saveManagers writes the table's class names back in row order. Button listeners
 * change the table and the modified flag, and updateButtonStates recomputes the enabled buttons
 * and the details label from the current selection.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.ManagerRegistry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class ManagersPanel extends ConfigPanel
{
	private JButton					editButton		= new JButton( OptionsDialog.editIcon );
	private JButton					addButton		= new JButton( OptionsDialog.addIcon );
	private JButton					deleteButton	= new JButton( OptionsDialog.deleteIcon );
	JButton							moveUpButton	= new JButton( OptionsDialog.upIcon );
	private JButton					moveDownButton	= new JButton( OptionsDialog.downIcon );
	LogTable	managerTable	= null;
	private JLabel							detailsLabel	= new JLabel();
	/**
	 * Set through markModified and the listeners; clearModified resets it.
	 */
	boolean							modified		= false;
	/**
	 * Created on the first resolveClassNames call and reused for every later prompt.
	 */
	WindowHolder					resolver		= null;

	public ManagersPanel( OptionsDialog config )
	{
		super( config );
		managerTable = new LogTable( this );
	}

	public final void buildUi()
	{
		setLayout( new BorderLayout( 2, 2 ) );
		// Six grid rows for five buttons give each button a sixth of the column height and leave
		// the bottom slot empty.
		JPanel buttonsPanel = new JPanel( new GridLayout( 6, 1, 2, 2 ) );
		buttonsPanel.add( editButton );
		buttonsPanel.add( addButton );
		buttonsPanel.add( deleteButton );
		buttonsPanel.add( moveUpButton );
		buttonsPanel.add( moveDownButton );
		editButton.setFocusPainted( false );
		addButton.setFocusPainted( false );
		deleteButton.setFocusPainted( false );
		moveUpButton.setFocusPainted( false );
		moveDownButton.setFocusPainted( false );
		editButton.setToolTipText( "Edit manager" );
		addButton.setToolTipText( "Add manager(s)" );
		deleteButton.setToolTipText( "Delete manager(s)" );
		moveUpButton.setToolTipText( "Move manager up (more priority)" );
		moveDownButton.setToolTipText( "Move manager down (less priority)" );
		ManagerMoveRowListener listener = new ManagerMoveRowListener( this );
		moveUpButton.addActionListener( listener );
		moveDownButton.addActionListener( listener );
		deleteButton.addActionListener( new RemoveManagerListener( this ) );
		addButton.addActionListener( new NewManagerDialogListener( this ) );
		editButton.addActionListener( new EditManagerListener( this ) );
		// build manager list
		managerTable.refreshColumnWidths();
		JScrollPane managerPane = new JScrollPane( managerTable );
		// build details panel
		JPanel detailsPanel = new JPanel( new BorderLayout( 0, 0 ) );
		detailsPanel.add( managerPane, BorderLayout.CENTER );
		detailsPanel.add( detailsLabel, BorderLayout.SOUTH );
		// build icon legend
		JPanel legendPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 2, 0 ) );
		legendPanel.add( new JLabel( "Installed managers:   (" ) );
		JLabel validLabel = new JLabel( "= Valid manager,  ", OptionsDialog.okIcon, JLabel.LEFT );
		legendPanel.add( validLabel );
		validLabel = new JLabel( "= Class not a manager,  ", OptionsDialog.warningIcon, JLabel.LEFT );
		legendPanel.add( validLabel );
		validLabel = new JLabel( "= Class not found)", OptionsDialog.errorIcon, JLabel.LEFT );
		legendPanel.add( validLabel );
		add( legendPanel, BorderLayout.NORTH );
		add( detailsPanel, BorderLayout.CENTER );
		add( buttonsPanel, BorderLayout.EAST );
		// Fixes the legend's preferred and maximum height at one pixel below its natural preferred
		// height, with a large fixed width of 2000.
		int h = legendPanel.getPreferredSize().height - 1;
		legendPanel.setMaximumSize( new Dimension( 2000, h ) );
		legendPanel.setPreferredSize( new Dimension( 2000, h ) );
		// update UI
		updateButtonStates();
	}

	public final void showNewManagerDialog()
	{
		// The work runs on a new named thread and this method returns at once, so the caller is
		// not blocked while that thread runs.
		Thread t = new SearchWorkerThread( this, "LogMX_NewManagerModalDialog" );
		t.start();
	}

	public final void updateButtonStates()
	{
		int selectedIdx = managerTable.getSelectedRow();
		int nSelection = managerTable.getSelectedRowCount();
		// Edit and both move buttons need exactly one selected row, while delete accepts any
		// nonzero count.
		final boolean selected = nSelection == 1;
		final ItemOptions item = managerTable.getSelectedEntry();
		editButton.setEnabled( selected );
		moveUpButton.setEnabled( selected && selectedIdx > 0 );
		// Move down is disabled on the last row; for example, with 4 rows and row 3 selected, 3
		// equals 4 - 1.
		moveDownButton.setEnabled( selected && selectedIdx != managerTable.getModel().getRowCount() - 1 );
		deleteButton.setEnabled( nSelection > 0 );
		// Each detail defaults to a red N/A and is replaced only when exactly one row is selected.
		// Name and version are replaced only when they are set, while className is taken from
		// label whenever a row is selected.
		String name = "<FONT color=\"red\">N/A</FONT>";
		String className = "<FONT color=\"red\">N/A</FONT>";
		String version = "<FONT color=\"red\">N/A</FONT>";
		if ( item != null && selected )
		{
			if ( item.title != null ) name = item.title;
			className = item.label;
			if ( item.tooltip != null ) version = item.tooltip;
		}
		// The text begins with an HTML tag, so JLabel renders the bold captions and line breaks.
		detailsLabel.setText( "<HTML><B>Name: </B>" + name + "<BR><B>Fully qualified class name: </B>" + className + "<BR><B>Manager specification version: </B>" + version + "</HTML>" );
	}

	public final void loadManagers()
	{
		// Clearing first keeps a reload from appending duplicate rows.
		managerTable.clearEntries();
		for ( final String className : ( List<String> ) AppConfig.managers )
			managerTable.addEntry( loadManager( className ) );
		managerTable.refreshColumnWidths();
	}

	// loads the manager class and collects its description and capabilities
	private ItemOptions loadManager( String className )
	{
		// The generic ItemOptions fields carry the load state: selected means the class was found,
		// and visible means a valid manager instance was created from it.
		ItemOptions item = new ItemOptions();
		item.label = className;
		item.selected = false;
		item.visible = false;
		Class managerClass = ManagerRegistry.loadManagerClass( className );
		if ( managerClass != null )
		{
			item.selected = true;
			LogFileManager manager = ManagerRegistry.loadManager( managerClass );
			if ( manager != null && ManagerRegistry.isValid( manager ) )
			{
				item.visible = true;
				boolean supportHeaderReading = manager.supportHeaderReading();
				item.title = manager.getName();
				item.tooltip = manager.getSpecificationVersion().toString();
				item.text = manager.getProtocolName();
				// enabled records header reading plus random access, checkable records header
				// reading alone, editable records flush support and resizable records delete
				// support. text holds the protocol name and title holds the display name.
				item.enabled = supportHeaderReading && manager.supportRandomAccess();
				item.checkable = supportHeaderReading;
				item.editable = manager.supportFileFlush();
				item.resizable = manager.supportFileDelete();
				item.icon = manager.getFileTypeIcon();
			}
		}
		return item;
	}

	public final void saveManagers()
	{
		List<ItemOptions> entries = managerTable.getEntries();
		// Row order is preserved, so moving rows up or down in the table changes the saved order
		// of AppConfig.managers.
		List<String> managers = new ArrayList( entries.size() );
		for ( final ItemOptions item : entries )
			managers.add( item.label );
		AppConfig.managers = managers;
	}

	public final boolean isModified()
	{
		return modified;
	}

	public final void clearModified( boolean reset )
	{
		modified = false;
	}

	static boolean markModified( ManagersPanel panel, boolean value )
	{
		// Whatever value is passed, the panel is marked modified and true is returned.
		panel.modified = true;
		return true;
	}

	static String[] resolveClassNames( ManagersPanel panel, String input )
	{
		// The resolver is built on first use from the options dialog and then reused for later
		// prompts.
		if ( panel.resolver == null ) panel.resolver = new WindowHolder( panel.config );
		return panel.resolver.promptForManagers( input );
	}
}
