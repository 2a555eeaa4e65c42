package unnamed;

/**
 * Used to load the files one by one for main frame.
 */
final class SequentialLoader implements Runnable {
    
    private String[] paths;
    private OpenOptions options;
    private MainFrame mainWindow;
    
    /**
     * Creates a new instance of this task.
     */
    SequentialLoader(MainFrame mainWindow, String[] paths, OpenOptions options) {
        this.mainWindow = mainWindow; 
        this.paths = paths;
        this.options = options;
    }
    
    /**
     * Loads all files one by one.
     */
    public final void run() {
        // Null paths are skipped, and each file is opened only after the previous one has
        // finished.
        for (int i = 0; i < this.paths.length; i++) {
            String path = this.paths[i];
            
            if (path != null) {
                // Wait for load end; the lock is taken before the load starts, so its end can't
                // be notified before the wait
                synchronized (MainFrame.fileLock) {
                    this.mainWindow.openFileAsync(path, true, null, this.options);
                    try {
                        MainFrame.fileLock.wait();
                    } catch (InterruptedException exc) {
                        // An interrupt only prints the stack trace, and the loop goes on to the
                        // next file.
                        exc.printStackTrace();
                    }
                }
            }
        }
    }

}
