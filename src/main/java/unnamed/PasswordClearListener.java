/*
 * On the first key press, restores the password field's echo character and empties the field;
 * later presses do nothing. When built with true, it never does either.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordClearListener extends KeyAdapter {
  private boolean cleared;
  private boolean initialClear;
  private DialogWindow owner;

  PasswordClearListener(DialogWindow owner, boolean runtimeReg) {
    super();
    this.owner = owner;
    this.initialClear = runtimeReg;
    this.cleared = runtimeReg;
  }

  @Override
  public final void keyPressed(KeyEvent ke) {
    if (!cleared) {
      cleared = true;
      owner.passwordField.setEchoChar(owner.echoChar);
      owner.passwordField.setText("");
    }
  }
}
