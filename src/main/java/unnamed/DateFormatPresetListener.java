/*
 * Mouse listener that, on any press, fills the owning DateFormatPanel's date format field with a
 * fixed pattern that includes milliseconds.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateFormatPresetListener extends MouseAdapter {
  private DateFormatPanel owner;

  DateFormatPresetListener(DateFormatPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    this.owner.dateFormatField.setText("d MMM yy HH:mm:ss.SSS");
  }
}
