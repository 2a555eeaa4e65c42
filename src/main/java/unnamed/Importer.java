/*
 * Modal two-page tips dialog: each page pairs an explanatory label with an AnimatedPNGEmulator
 * that cycles screenshot frames in a JLabel, and a CardLayout switches between cards named "0" and
 * "1". showPage updates page, the Back and Next enabled states, the title counter and which
 * animation runs, starting the visible page's animation and stopping the other. The constructor
 * wires Back, Next, Close and a window listener, queues a ResetRunnable, then shows the dialog;
 * because the dialog is modal, that last call blocks the constructor until the dialog is hidden.
 */
package unnamed;

import com.xtcorp.xtlnf.AnimatedPNGEmulator;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

// "First use tips" dialog with animated pages
public final class Importer
extends JDialog
{
	private JLabel titleLabel = new JLabel();
	private JLabel packImageLabel = new JLabel();
	private JLabel levelImageLabel = new JLabel();
	private JButton backButton = null;
	private JButton nextButton = null;
	private JPanel cardPanel = null;
	private CardLayout cardLayout = null;
	/**
	 * Zero-based index of the page last passed to showPage.
	 */
	int page = 0;
	private static final Icon packIcon0 = new ImageIcon( XtToolkit.getPicsFile( "ss_pack_select0.png" ) );
	private static final Icon packIcon1 = new ImageIcon( XtToolkit.getPicsFile( "ss_pack_select1.png" ) );
	private static final Icon packIcon2 = new ImageIcon( XtToolkit.getPicsFile( "ss_pack_select2.png" ) );
	private static final Icon helpIcon = new ImageIcon( XtToolkit.getPicsFile( "help_wizard_top_icon.png" ) );
	
	/**
	 * packIcon0 is listed twice, so it fills two of the four slots in the pack animation's cycle.
	 */
	private static final Icon[] packIcons = new Icon[]{
		packIcon0, packIcon0, packIcon1, packIcon2
	};
	
	private static final Icon levelIcon0 = new ImageIcon( XtToolkit.getPicsFile( "ss_levels_0.png" ) );
	private static final Icon levelIcon1 = new ImageIcon( XtToolkit.getPicsFile( "ss_levels_1.png" ) );
	private static final Icon levelIcon2 = new ImageIcon( XtToolkit.getPicsFile( "ss_levels_2.png" ) );
	private static final Icon levelIcon3 = new ImageIcon( XtToolkit.getPicsFile( "ss_levels_3.png" ) );
	private static final Icon levelIcon4 = new ImageIcon( XtToolkit.getPicsFile( "ss_levels_4.png" ) );
	
	/**
	 * Each of the five level screenshots fills one slot, in order.
	 */
	private static final Icon[] levelIcons = new Icon[]{
		levelIcon0, levelIcon1, levelIcon2, levelIcon3, levelIcon4
	};
	
	AnimatedPNGEmulator packAnimation = null;
	AnimatedPNGEmulator levelAnimation = null;
	
	public Importer( final MainFrame owner )
	{
		super( owner, "First use tips", true );
		
		final JPanel northPnl = new JPanel( new BorderLayout() );
		final JPanel buttonPane = new JPanel( new FlowLayout( FlowLayout.RIGHT, 10, 5 ) );
		northPnl.setBackground( java.awt.Color.WHITE );
		northPnl.setOpaque( true );
		northPnl.setBorder( new CompoundBorder( UiUtils.getLoweredBorder(),
				new EmptyBorder( 0, 8, 0, 0 ) ) );
		this.titleLabel.setFont( this.titleLabel.getFont().deriveFont( Font.BOLD, 13f ) );
		northPnl.add( this.titleLabel, BorderLayout.WEST );
		northPnl.add( new JLabel( helpIcon ), BorderLayout.EAST );
		
		// pack selection page
		this.packImageLabel.setBorder( new LineBorder( this.getBackground().darker(), 1 ) );
		// The frame arrays are static, so every instance of this dialog shares the same Icon
		// objects; only the target labels differ.
		this.packAnimation = new AnimatedPNGEmulator(
				this.packImageLabel,
				packIcons,
				200,
				packIcon0,
				1500 );
		
		final JLabel packLabel = new JLabel( "<HTML>In the left tree, click on a class or package<BR> to show or hide its log entries:</HTML>" );
		packLabel.setBorder( new EmptyBorder( 5, 8, 3, 3 ) );
		final JPanel packSelectionePage = new JPanel( new BorderLayout() );
		
		final JPanel imageCont = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		packSelectionePage.add( imageCont, BorderLayout.CENTER );
		packSelectionePage.add( packLabel, BorderLayout.NORTH );
		
		imageCont.add( this.packImageLabel );
		
		// level page
		this.levelImageLabel.setBorder( new LineBorder( this.getBackground().darker(), 1 ) );
		this.levelAnimation = new AnimatedPNGEmulator(
				this.levelImageLabel,
				levelIcons,
				500,
				levelIcon0,
				2000 );
		
		final JLabel levelLabel = new JLabel( "<HTML>In the left bottom corner, choose the log levels you want to display,<BR>using the mouse wheel or by clicking on them:</HTML>" );
		levelLabel.setBorder( new EmptyBorder( 5, 8, 3, 3 ) );
		final JPanel levelPage = new JPanel( new BorderLayout() );
		
		final JPanel levelImageCont = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		levelPage.add( levelImageCont, BorderLayout.CENTER );
		levelPage.add( levelLabel, BorderLayout.NORTH );
		
		levelImageCont.add( this.levelImageLabel );
		
		// card layout
		this.cardLayout = new CardLayout();
		this.cardPanel = new JPanel( this.cardLayout );
		this.cardPanel.setBorder( UiUtils.getLoweredBorder() );
		
		// Card names are the page indices as strings, which lets showPage select a card with
		// pageIndex+"".
		this.cardPanel.add( packSelectionePage, "0" );
		this.cardPanel.add( levelPage, "1" );
		
		// listeners
		this.addWindowListener( new StopAnimOnCloseListener( this ) );
		
		// One action object serves both the Close button and the root pane cancel action set
		// below.
		final AbstractAction dismiss = new CloseDialogAction( this, "Close" );
		
		this.backButton = new JButton( "< Back" );
		this.nextButton = new JButton( "Next >" );
		final JButton closeButton = new JButton( dismiss );
		
		this.backButton.addActionListener( new PreviousActionListener( this ) );
		this.nextButton.addActionListener( new NextPageListener( this ) );
		
		buttonPane.add( this.backButton );
		buttonPane.add( this.nextButton );
		buttonPane.add( closeButton );
		
		this.getContentPane().setLayout( new BorderLayout() );
		this.getContentPane().add( northPnl, BorderLayout.NORTH );
		this.getContentPane().add( this.cardPanel, BorderLayout.CENTER );
		this.getContentPane().add( buttonPane, BorderLayout.SOUTH );
		// Fixed size rather than pack, so page content must fit within 410 by 360 pixels.
		this.setSize( 410, 360 );
		XtToolkit.centerWindow( this, owner );
		
		XtToolkit.setRootPaneCancelAction( this.getRootPane(), dismiss );
		// Runs later on the event thread; since the modal setVisible below blocks, it executes
		// while the dialog is already showing.
		SwingUtilities.invokeLater( new ResetRunnable( this ) );
		// Modal, so this returns only after the dialog is hidden; code following new Importer(...)
		// runs after the user closes it.
		this.setVisible( true );
	}
	
	/**
	 * Any index other than 0 or 1 still updates buttons and title, but CardLayout ignores an
	 * unknown card name and neither animation is switched.
	 */
	protected final void showPage( final int pageIndex )
	{
		this.page = pageIndex;
		this.backButton.setEnabled( this.page > 0 );
		// Next is enabled only on page 0 because there are two cards; adding a page means changing
		// this bound, the 2 in the title and the cases below.
		this.nextButton.setEnabled( this.page < 1 );
		// Counter is one-based: page 0 shows "First use tips  (1/2)".
		this.titleLabel.setText( "First use tips" + "  (" + ( this.page+1 ) + "/" + 2 + ")" );
		this.cardLayout.show( this.cardPanel, pageIndex+"" );
		if ( pageIndex == 0 )
		{
			// Starting the visible animation and stopping the hidden one keeps at most one of the
			// two running after each call.
			this.packAnimation.startAnim();
			this.levelAnimation.stopAnim();
		}
		else if ( pageIndex == 1 )
		{
			this.levelAnimation.startAnim();
			this.packAnimation.stopAnim();
		}
	}
}
