/*
 * A titled panel with a check box for tailing only the end of a file and a combo box choosing the
 * initial tail size. The combo starts from the stored AppConfig.tailSize. applySettings copies
 * both choices into an OpenOptions and writes the size back to AppConfig, so the next panel starts
 * with it. The check box's listener receives this panel and the owning dialog.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class TailSettingsPanel extends TitledPanel
{
    JCheckBox eofCheckBox = new JCheckBox( "Monitor end of file only, using initial tail size: " );
    JComboBox sizeComboBox = new JComboBox( new String[]
								    {
								      "Small (1 Kb, ~4 entries)", "Medium (10 Kb, ~40 entries)",
								      "Large (500 Kb, ~2000 entries)"
							      } );
    
    
    public TailSettingsPanel( OpenFileDialog paramSettingsOwner )
    {
      super( new BorderLayout( 0, 0 ), "Tail settings" );
      // Starts disabled; CheckboxToggleListener enables it together with the checkbox.
      this.sizeComboBox.setEnabled( false );
      this.eofCheckBox.setBackground( Color.WHITE );
      this.eofCheckBox.setBorder( new EmptyBorder( 0, 20, 0, 0 ) );
      this.eofCheckBox.addItemListener( new CheckboxToggleListener( this, paramSettingsOwner ) );
      JPanel localJPanel1 = new JPanel( new GridBagLayout() );
      localJPanel1.setOpaque( false );
      GridBagConstraints localGridBagConstraints = new GridBagConstraints();
      // The check box sits in column 0 with no extra width, and the combo sits in column 1, taking
      // the spare width through its weight of 10.
      localGridBagConstraints.gridy = 0;
      localGridBagConstraints.gridx = 0;
      localGridBagConstraints.anchor = GridBagConstraints.WEST;
      localGridBagConstraints.fill = GridBagConstraints.VERTICAL;
      localGridBagConstraints.weightx = 0.0D;
      localJPanel1.add( this.eofCheckBox, localGridBagConstraints );
      localGridBagConstraints.gridx = 1;
      localGridBagConstraints.weightx = 10.0D;
      localJPanel1.add( this.sizeComboBox, localGridBagConstraints );
      // Alignment 2 is SwingConstants.LEFT.
      JLabel localJLabel = new JLabel( "You will also be able to set the maximal number of entries to display in Auto-refresh panel.", UiUtils.infoIcon, 2 );
      
      localJLabel.setBorder( BorderFactory.createEmptyBorder( 3, 0, 0, 0 ) );
      add( localJPanel1, "Center" );
      add( localJLabel, "South" );
      // Any stored size other than SMALL or MEDIUM, including null, selects the Large entry.
      if ( AppConfig.tailSize == TailSize.SMALL)
        this.sizeComboBox.setSelectedIndex( 0 );
      else if ( AppConfig.tailSize == TailSize.MEDIUM)
        this.sizeComboBox.setSelectedIndex( 1 );
      else
        this.sizeComboBox.setSelectedIndex( 2 );
    }
    
    final void applySettings( OpenOptions paramOpenOptions )
    {
      paramOpenOptions.tailEof = this.eofCheckBox.isSelected();
      // Index 0 maps to SMALL and 1 to MEDIUM; anything else, including -1 for no selection, maps
      // to LARGE, mirroring the constructor.
      switch ( this.sizeComboBox.getSelectedIndex() )
      {
        case 0:
          paramOpenOptions.tailSize = TailSize.SMALL;
          break;
        case 1:
          paramOpenOptions.tailSize = TailSize.MEDIUM;
          break;
        default:
          paramOpenOptions.tailSize = TailSize.LARGE;
      }
      // Writing the size back to the global config makes it the starting choice for later panels.
      AppConfig.tailSize = paramOpenOptions.tailSize;
    }
    
    public final void resetSettings()
    {
      // Only the check box is reset; the chosen size stays as it is.
      this.eofCheckBox.setSelected( false );
    }
}
