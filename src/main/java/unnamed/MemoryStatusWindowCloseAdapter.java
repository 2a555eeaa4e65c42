package unnamed;

import com.tortaria.logmx.AppConfig;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MemoryStatusWindowCloseAdapter
extends WindowAdapter {
  MemoryStatusWindowCloseAdapter(LogPanel logViewerWebStart) {
    super();
    this.frame = logViewerWebStart;
  }
  @Override
  public final void windowClosing(WindowEvent e) {
    // Closing the window of the detached memory status panel also turns that panel off in the
    // global configuration.
    if (this.frame.paused) {
      AppConfig.showMemStatusPanel = false;
    }
    // The window is hidden whatever the paused flag; only the configuration change depends on it.
    this.frame.hideWindow();
  }
  private LogPanel frame;
}
