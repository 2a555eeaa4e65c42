/*
 * Builds the activity view's options panel for a statistics dialog. The first row holds a compare
 * checkbox, a category combo and a count label, and the second row holds the legend and annotation
 * checkboxes. updateCompareCounts counts the distinct keys of the chosen category among the
 * dialog's entries, stopping at 16. It sets tooMany and the label text, then calls updateControls
 * to enable or clear the dependent boxes. loadOptions and saveOptions copy the checkboxes and
 * combo to and from the statistics settings, mapping combo index 0, 1 and 2 to EMITTER, THREAD and
 * LEVEL.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class ActivityOptionsPanel extends OptionsPanelBase {
  
  private JCheckBox legendCheck = new JCheckBox( "Show legend" );
  private JCheckBox annotationCheck = new JCheckBox( "Show marked entries as annotation" );
  private JCheckBox compareCheck = new JCheckBox( "Compare activity of different " );
  /**
   * The item order fixes the index mapping used by updateCompareCounts, loadOptions and
   * saveOptions: 0 is emitters, 1 is threads and 2 is log levels.
   */
  private JComboBox categoryCombo = new JComboBox( new String[]{"Emitters","Threads","Log levels"} );
  private JLabel warningLabel = new JLabel();
  
  ActivityOptionsPanel( final StatisticsDialog parent ) {
    super( parent );
    // Options
    final JPanel north = new JPanel();
    north.setLayout( new BoxLayout(north, BoxLayout.Y_AXIS) );
    this.add( north, BorderLayout.NORTH );
    final JPanel p = new JPanel( new FlowLayout(FlowLayout.LEFT, 0, 0) );
    p.add( UiUtils.createSpacer(10) );
    p.add( this.compareCheck );
    p.add( this.categoryCombo );
    p.add( this.warningLabel );
    final JPanel p2 = new JPanel( new FlowLayout(FlowLayout.LEFT, 10, 5) );
    p2.add( this.legendCheck );
    p2.add( this.annotationCheck );
    north.add( p );
    north.add( p2 );
    // Listeners
    this.categoryCombo.setBorder( new EmptyBorder(0, 0, 0, 10) );
    this.categoryCombo.addItemListener( new UpdateItemListener(this) );
    this.compareCheck.addItemListener( new OwnerItemListener(this) );
    this.warningLabel.setFont( this.warningLabel.getFont().deriveFont(Font.ITALIC) );
  }
  
  final void updateCompareCounts() {
    final List sample = this.dialog.getEntriesToProcess2();
    ActivityKeyer keyGenerator;
    final int keyField = this.categoryCombo.getSelectedIndex();
    final String pluralCategory;
    // Index 2 keys by level and 1 by thread; any other index, including -1 for no selection, falls
    // through to emitters.
    if( keyField == 2 ) {
      pluralCategory = "Levels";
      keyGenerator = new LevelNameProvider(this);
    }
    else if( keyField == 1 ) {
      pluralCategory = "Threads";
      keyGenerator = new ThreadKeyer(this);
    }
    else {
      pluralCategory = "Emitters";
      keyGenerator = new EmitterKeyer( this );
    }
    final Set keys = new HashSet();
    // Reset before scanning so that an earlier over-limit result does not linger once a smaller
    // sample or another category is chosen.
    this.tooMany = false;
    final Iterator it = sample.iterator();
    com.tortaria.logmx.business.LogEntry entry;
    Object key;
    while( it.hasNext() ) {
      entry = (com.tortaria.logmx.business.LogEntry)it.next();
      key = keyGenerator.format(entry); 
      keys.add( key );
      // The scan stops at the 16th distinct key, so the warning then shows 16. With 15 distinct
      // threads the loop finishes and the label reads " (15 different Threads)".
      if( keys.size() == 16 ) {
        this.tooMany = true;
        this.warningLabel.setText( "<HTML><FONT color=\"#DD0000\">(more than "+keys.size()+" different "+pluralCategory+",<BR>option not available)</FONT></HTML>" );
        break;
      }
    }
    if( !this.tooMany )
      this.warningLabel.setText( " ("+keys.size()+" different "+pluralCategory+")" );
    this.updateControls();
  }
  
  /**
   * Set only by updateCompareCounts and read by updateControls; while it is true the compare
   * option cannot be used.
   */
  boolean tooMany = false;
  
  final void updateControls() {
    this.compareCheck.setEnabled( !this.tooMany );
    this.warningLabel.setEnabled( !this.tooMany );
    // The legend box is enabled only while comparing is both possible and selected. Otherwise the
    // compare box is cleared, which deselects it once the limit is hit.
    final boolean show = this.compareCheck.isSelected() && (!this.tooMany);
    this.legendCheck.setEnabled( show );
    if( !show ) this.compareCheck.setSelected( false );
  }
  
  @Override
  final ViewType getViewType() { return ViewType.ACTIVITY; }
  
  final void loadOptions() {
    final StatisticsSettings settings = AppConfig.statsSettings;
    this.compareCheck.setSelected( settings.invertMatch );
    this.legendCheck.setSelected( settings.keepOpen );
    this.annotationCheck.setSelected( settings.autoScroll );
    LogFieldType colorBy = AppConfig.statsSettings.colorBy;
    // Any colorBy other than LEVEL or THREAD, null included, selects emitters; saveOptions writes
    // the same mapping back.
    if( colorBy == LogFieldType.LEVEL )
      this.categoryCombo.setSelectedIndex( 2 );
    else if( colorBy == LogFieldType.THREAD )
      this.categoryCombo.setSelectedIndex( 1 );
    else
      this.categoryCombo.setSelectedIndex( 0 );
  }
  
  final void saveOptions( final StatisticsSettings settings ) {
    settings.invertMatch = this.compareCheck.isSelected();
    settings.keepOpen = this.legendCheck.isSelected();
    settings.autoScroll = this.annotationCheck.isSelected();
    final int comboIndex = this.categoryCombo.getSelectedIndex();
    if( comboIndex == 2 )
      settings.colorBy = LogFieldType.LEVEL;
    else if( comboIndex == 1 )
      settings.colorBy = LogFieldType.THREAD;
    else
      settings.colorBy = LogFieldType.EMITTER;
  }
}
