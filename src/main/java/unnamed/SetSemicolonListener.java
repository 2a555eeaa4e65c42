/*
 * Action listener that replaces the text of the CSV settings panel's delimiter field with a single
 * semicolon.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetSemicolonListener implements ActionListener
{
  private CsvSettingsPanel target = null;

  SetSemicolonListener( CsvSettingsPanel target )
  {
    this.target = target;
  }

  public final void actionPerformed( ActionEvent e )
  {
    this.target.delimiterField.setText( ";" );
  }
}
