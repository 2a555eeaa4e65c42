// Stand-in for the outside look-and-feel toolkit's AnimatedPNGEmulator class: plays a series of
// images in turn on a label, as an animated image would.
package com.xtcorp.xtlnf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

public class AnimatedPNGEmulator implements ActionListener {

  private final JLabel label;
  private final Icon[] frames;
  private final int frameDelay;
  private final Icon restIcon;
  private final int pauseDelay;
  private final Timer timer;
  private boolean running;
  private int nextFrame;

  /**
   * @param label      label the frames are shown on
   * @param frames     images shown in turn
   * @param frameDelay milliseconds each frame stays
   * @param restIcon   image shown while stopped and between two rounds of frames
   * @param pauseDelay milliseconds the rest image stays between two rounds
   */
  public AnimatedPNGEmulator(JLabel label, Icon[] frames, int frameDelay, Icon restIcon, int pauseDelay) {
    this.label = label;
    this.frames = frames;
    this.frameDelay = frameDelay;
    this.restIcon = restIcon;
    this.pauseDelay = pauseDelay;
    this.timer = new Timer(frameDelay, this);
    this.timer.setRepeats(false);
    label.setIcon(restIcon);
  }

  /** Starts over from the first frame. */
  public void startAnim() {
    this.running = true;
    this.nextFrame = 0;
    showNext();
  }

  /** Stops and shows the rest image again. */
  public void stopAnim() {
    this.running = false;
    this.timer.stop();
    this.label.setIcon(this.restIcon);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (this.running) {
      showNext();
    }
  }

  /** Shows the next image and schedules the one after it. */
  private void showNext() {
    int delay;
    if (this.nextFrame < this.frames.length) {
      this.label.setIcon(this.frames[this.nextFrame++]);
      delay = this.frameDelay;
    } else {
      this.label.setIcon(this.restIcon);
      this.nextFrame = 0;
      delay = this.pauseDelay;
    }
    this.timer.setInitialDelay(delay);
    this.timer.restart();
  }
}
