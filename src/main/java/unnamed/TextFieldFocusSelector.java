/*
 * Selects all text of whichever component gains focus; the constructor ignores its panel argument,
 * and the component must be a JTextField or the cast fails.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

final class TextFieldFocusSelector extends FocusAdapter
{
  TextFieldFocusSelector( TimeOfDayPanel timeOfDayPanel )
  {

  }

  @Override
  public final void focusGained( FocusEvent e )
  {
    Component comp = e.getComponent();
    if ( comp != null )
    {
      ( ( JTextField ) comp ).selectAll();
    }
  }
}
