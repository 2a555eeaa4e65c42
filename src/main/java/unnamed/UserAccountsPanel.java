/*
 * Options panel that manages a list of user accounts together with a connection timeout and proxy
 * settings. buildUi creates accountList, so it has to run before updateButtonStates or anything
 * else that reads the list. Selection and double click listeners on the list feed back into
 * updateButtonStates and into the shared edit action. Account data lives in accountModel, and the
 * timeout choice lives in the combo. The proxy settings are kept in a field, and refreshProxyLabel
 * shows a summary of them next to the Settings button.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public final class UserAccountsPanel extends ConfigPanel
{
	private JButton				editButton			= new JButton( OptionsDialog.editIcon );
	private JButton				addButton			= new JButton( OptionsDialog.addIcon );
	private JButton				deleteButton		= new JButton( OptionsDialog.deleteIcon );

	/**
	 * Stays null until buildUi creates it over accountModel.
	 */
	JList<UserAccount>			accountList			= null;
	DefaultListModel<UserAccount> accountModel		= new DefaultListModel<UserAccount>();

	/**
	 * The static timeoutValues array is initialized when the class loads, before any instance
	 * field, so it is already filled here.
	 */
	private JComboBox<Object>			timeoutCombo		= new JComboBox<Object>( timeoutValues );
	private JButton				proxyButton			= new JButton( "Settings..." );
	/**
	 * May be null, in which case refreshProxyLabel leaves the status label unchanged.
	 */
	ProxySettings				proxySettings		= null;
	private JLabel				proxyStatusLabel	= new JLabel();

	/**
	 * Offered timeouts in seconds, matching the caption next to the combo.
	 */
	private static final Object[] timeoutValues = {
			new Integer( 3 ), new Integer( 4 ),
			new Integer( 5 ), new Integer( 8 ),
			new Integer( 10 ), new Integer( 20 ),
			new Integer( 30 )
	};

	public UserAccountsPanel( OptionsDialog config )
	{
		super( config );
	}

	public final void buildUi()
	{
		setLayout( new BorderLayout( 2, 2 ) );
		// build buttons panel
		JPanel buttonsPanel = new JPanel( new GridLayout( 6, 1, 2, 2 ) );
		buttonsPanel.add( editButton );
		buttonsPanel.add( addButton );
		buttonsPanel.add( deleteButton );
		editButton.setFocusPainted( false );
		addButton.setFocusPainted( false );
		deleteButton.setFocusPainted( false );
		editButton.setToolTipText( "Edit user account" );
		addButton.setToolTipText( "Add user account" );
		deleteButton.setToolTipText( "Delete user account(s)" );
		deleteButton.addActionListener( new RemoveUsersListener( this ) );
		addButton.addActionListener( new AddParserListener( this ) );
		// The same listener instance serves the edit button and double clicks in the list, so both
		// paths edit an account the same way.
		final SelectedEntryListener editEntryListener = new SelectedEntryListener( this );
		editButton.addActionListener( editEntryListener );
		// build account list
		accountList = new JList<UserAccount>( accountModel );
		accountList.setCellRenderer( new UserListCellRenderer() );
		// Multiple selection allows several accounts to be deleted at once, while edit stays
		// disabled unless exactly one account is selected.
		accountList.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		accountList.addListSelectionListener( new UserAccountSelectionListener( this ) );
		accountList.addMouseListener( new DoubleClickActivator( this, editEntryListener ) );
		proxyButton.addActionListener( new ShowNewDialogListener( this ) );
		// build misc panel
		proxyStatusLabel.setFont( proxyStatusLabel.getFont().deriveFont( Font.ITALIC, 10.0f ) );
		proxyStatusLabel.setForeground( Color.DARK_GRAY );
		JPanel miscPanel = new JPanel( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets( 2, 2, 2, 2 );
		gbc.fill = GridBagConstraints.HORIZONTAL;
		JLabel timeoutLabel = new JLabel( "Connection timeout (in sec):", JLabel.RIGHT );
		JLabel proxyLabel = new JLabel( "Proxy settings:", JLabel.RIGHT );
		// An empty label fills the third cell of the first row, so both grid rows have three
		// cells.
		JLabel letComponentsShine = new JLabel( "" );
		XtToolkit.addComponentsToGridBag( miscPanel, new Component[][] {
			{ timeoutLabel, timeoutCombo, letComponentsShine },
			{ proxyLabel, proxyButton, proxyStatusLabel }
		}, 2, gbc );
		JPanel accountPanel = new JPanel( new BorderLayout() );
		accountPanel.add( new JScrollPane( accountList ), BorderLayout.CENTER );
		accountPanel.add( miscPanel, BorderLayout.SOUTH );
		add( new JLabel( "Known user accounts:" ), BorderLayout.NORTH );
		add( accountPanel, BorderLayout.CENTER );
		add( buttonsPanel, BorderLayout.EAST );
		// update UI
		updateButtonStates();
	}

	final void updateButtonStates()
	{
		// Exactly one selected account enables edit, and any selection at all enables delete.
		final int nSelection = accountList.getSelectedIndices().length;
		final boolean selected = nSelection == 1;
		editButton.setEnabled( selected );
		deleteButton.setEnabled( nSelection > 0 );
	}

	protected final boolean editAccount( UserAccount account )
	{
		final DialogWindow dialog = new DialogWindow( config, account );
		// Returns whatever showDialog reports for the account dialog.
		return dialog.showDialog();
	}

	final void refreshProxyLabel()
	{
		if ( proxySettings == null )
			return;
		String proxyTrim = null;
		// An inactive proxy produces the text "  (no proxy)". An active, secure proxy with host p,
		// port 8080 and user u produces "  (using proxy p:8080, login as "u")".
		if ( !proxySettings.isActive() )
			proxyTrim = "no proxy";
		else
		{
			String proxyTrim2 = "using proxy " + proxySettings.getName() + ":" + proxySettings.getPort();
			if ( proxySettings.isSecure() ) proxyTrim2 += ", login as \"" + proxySettings.getUser() + "\"";
			else proxyTrim2 += ", no authentication";
			proxyTrim = proxyTrim2;
		}
		proxyStatusLabel.setText( "  (" + proxyTrim + ")" );
	}

	public final DefaultListModel<UserAccount> getAccountModel()
	{
		return accountModel;
	}

	public final JComboBox<Object> getTimeoutCombo()
	{
		return timeoutCombo;
	}

	public final ProxySettings getProxySettings()
	{
		return proxySettings;
	}

	public final void setProxySettings( ProxySettings proxySettings )
	{
		this.proxySettings = proxySettings;
		// The label is refreshed as soon as new settings are stored; passing null keeps the
		// previous text.
		refreshProxyLabel();
	}
}
