/*
 * Timer task that resets a numeric field's background to its normal color and then, if
 * notifyListeners is set and a change listener exists, calls that listener with a null event.
 */
package unnamed;

import java.util.TimerTask;

final class DelayedBackgroundTask extends TimerTask {
  private boolean notifyListeners;
  private NumericTextField target;

  DelayedBackgroundTask(NumericTextField target, boolean notifyListeners) {
    super();
    this.target = target;
    this.notifyListeners = notifyListeners;
  }

  @Override
  public final void run() {
    target.setBackground(NumericTextField.normalColor);
    if (notifyListeners && target.changeListener != null) {
      target.changeListener.stateChanged(null);
    }
  }
}
