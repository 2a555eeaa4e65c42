/*
 * Modal dialog that shows an icon chosen by message type, an HTML-rendered message, one radio
 * button per option, an OK button and an optional "Don't ask me again" checkbox. showAndGetChoice
 * blocks while the dialog is visible and then reads which radio button is selected; isDontAskAgain
 * reads the checkbox afterwards.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class MessageDialog extends JDialog
{
  private JButton       okButton  = null;
  private JRadioButton [] choices = null;
  private JCheckBox     dontAskCheckBox = new JCheckBox("Don't ask me again");

  /**
   * optionDescriptions must not be null, because its length sizes the radio button array.
   */
  public MessageDialog( JFrame parent, String message, String title, String [] optionDescriptions, MessageType type, boolean askAgain )
  {
    super( parent, title, true );

    buildLayout( parent, message, optionDescriptions, type, askAgain );
  }

  private void buildLayout( Window parent, String message, String[] optionDescriptions, MessageType type, boolean askAgain )
  {
    JPanel panel = null, btnPanel = null;
    GridBagConstraints gbc;
    ImageIcon icon;

    // create widgets:
    if ( type == MessageType.INFO )
      icon = UiUtils.informationIcon;
    else if ( type == MessageType.WARNING )
      icon = UiUtils.warningIcon;
    else if ( type == MessageType.QUESTION )
      icon = UiUtils.questionIcon;
    else
      icon = UiUtils.warningIcon;

    MessageDialogCancelAction cancelAction = new MessageDialogCancelAction( this, "Cancel" );

    this.okButton = new JButton( "OK" );
    this.okButton.addActionListener( new DisposeActionListener( this ) );

    JPanel optionsContainerPanel = new JPanel( new FlowLayout( FlowLayout.CENTER, 0,0 ) );
    JPanel optionsPanel = new JPanel( new GridBagLayout() );
    // One constraints object is reused for every option and only gridy changes, so the options
    // stack in one left-aligned column with 4 pixels above each.
    gbc = new GridBagConstraints( 0,0,1,1,1,1,GridBagConstraints.WEST, GridBagConstraints.NONE,
                                      new Insets( 4,0,0,0 ), 0,0 );
    optionsContainerPanel.setBorder( BorderFactory.createEmptyBorder( 5,5,5,5 ) );
    optionsContainerPanel.add( optionsPanel );
    
    ButtonGroup bg = new ButtonGroup();
    this.choices = new JRadioButton[ optionDescriptions.length ];
    for ( int i=0; i < optionDescriptions.length; i++ )
    {
      this.choices[i] = new JRadioButton( optionDescriptions[i] );
      bg.add( this.choices[i] );
      gbc.gridy = i;
      optionsPanel.add( this.choices[i], gbc );
      this.choices[i].addMouseListener( new DialogCloseMouseHandler(this) );
    }
    
    // The first option starts selected, so an empty option list is the only way the dialog opens
    // with no choice.
    if ( this.choices.length > 0 )
      this.choices[0].setSelected( true );

    // build layout
    panel = new JPanel( new BorderLayout(10,10) );
    panel.add( new JLabel( icon ), BorderLayout.WEST );
    // The message goes into the HTML label as it is, so any markup or < and & characters in it are
    // interpreted by the label.
    String htmlMessage = "<HTML>" + message + "</HTML>";
    panel.add( new JLabel(  htmlMessage ), BorderLayout.CENTER );
    panel.add( optionsContainerPanel, BorderLayout.SOUTH );
    
    panel.setBorder( BorderFactory.createEmptyBorder( 8, 10, 5, 8 ) );

    btnPanel = new JPanel( new FlowLayout( FlowLayout.CENTER, 0,0 ) );
    btnPanel.add( this.okButton );
    btnPanel.setBorder( BorderFactory.createEmptyBorder( 5,5,10,5 ) );
    
    JPanel dontAskPanel = new JPanel( new BorderLayout() );
    // Without askAgain this panel stays empty, so the checkbox is never shown and isDontAskAgain
    // reports false.
    if ( askAgain )
    {
      dontAskPanel.add( this.dontAskCheckBox, BorderLayout.WEST );
      dontAskPanel.setBorder( BorderFactory.createEmptyBorder( 5,5,5,5 ) );
    }
    
    getContentPane().setLayout( new BorderLayout(2,2) );
    getContentPane().add( panel, BorderLayout.NORTH );
    getContentPane().add( btnPanel, BorderLayout.CENTER );
    getContentPane().add( dontAskPanel, BorderLayout.SOUTH );

    // set the OK button as default:
    this.okButton.setDefaultCapable( true );
    // Pressing Enter activates OK, the same as clicking it.
    getRootPane().setDefaultButton( this.okButton );
    
    // cancel action of the root pane:
    XtToolkit.setRootPaneCancelAction( getRootPane(), ( AbstractAction ) cancelAction );

    // pack and resize
    setResizable( false );
    // Packing before positioning gives the dialog its final size when it is placed.
    pack();

    // set location
    if ( parent != null )
    {
      XtToolkit.centerWindow( this, parent );
    }
    else
    {
      XtToolkit.centerWindow( this );
    }
  }

  /**
   * Shows the dialog and returns the selected option index, or -1 if none.
   */
  public final int showAndGetChoice()
  {
    // Returns only after the modal dialog is hidden or disposed.
    setVisible( true );
    
    int selection = -1;
    
    for ( int i=0; i < this.choices.length; i++ )
    {
      if ( this.choices[i].isSelected() )
      {
        selection = i;
        break;
      }
    }
    
    return selection;
  }
  
  public final boolean isDontAskAgain()
  {
    return this.dontAskCheckBox.isSelected();
  }
}
