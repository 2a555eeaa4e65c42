/*
 * Keeps a hint label showing the default mail port in step with the SSL check box: on any item
 * change it shows 465 when SSL is selected and 25 otherwise.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

final class DefaultLabelListener implements ItemListener
{
  private JLabel label;
  private MailConfigDialog settingsPanel;
  
  DefaultLabelListener( MailConfigDialog paramMailSettingsPanel, JLabel paramJLabel)
  {
    this.settingsPanel = paramMailSettingsPanel;
    this.label = paramJLabel;
  }
  
  public final void itemStateChanged( ItemEvent paramItemEvent )
  {
    this.label.setText( " (default = " + ( this.settingsPanel.sslCheckBox.isSelected() ? "465" : "25" ) + ")" );
  }
}
