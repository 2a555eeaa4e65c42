/*
 * Key listener for a FileChooserPanel: typing Escape (char 27) turns its search off, typing Enter
 * turns it on, and other characters are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DialogKeyListener extends KeyAdapter
{
  private FileChooserPanel dialog;

  public final void keyTyped(KeyEvent e)
  {
    if (e.getKeyChar() == 27)
    {
      this.dialog.setSearchEnabled(false);
    }
    else if (e.getKeyChar() == '\n')
    {
      this.dialog.setSearchEnabled(true);
    }
  }

  DialogKeyListener(FileChooserPanel owner)
  {
    this.dialog = owner;
  }
}
