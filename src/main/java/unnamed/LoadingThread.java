package unnamed;

/** Thread that periodically updates the progress bar status in order
to follow the loading progress of the selected file. */
final class LoadingThread extends Thread {
    private MainFrame mainFrame = null;

    /** File to load. */
    private String fileName = null;

    /** Constructor. */
    LoadingThread (MainFrame mainFrame, String threadName, String fileName) {
        super (threadName);
        this.mainFrame = mainFrame;
        this.fileName = fileName;
    }

    /** Updates the progress bar with the load progress and exits when
     * the progress meter is finished. */
    @Override
    public final void run () {
        mainFrame.statusLabel.setText ("Loading file " + fileName + "...");
        // The same static lock the loader uses, so progress is read in step with updates.
        final Object dummy = MainFrame.loadLock;
        int step;
        while (true) {
            synchronized (dummy) {
                // Exits as soon as loading stops; the bar keeps its last value.
                if (!mainFrame.loadProgress.isActive ()) break;
                step = mainFrame.loadProgress.getPercent ();
                mainFrame.progressBar.setValue (step);
            }
            try {
                Thread.sleep (100);
            } catch (InterruptedException e) {
                // An interrupt ends the polling at once.
                return;
            }
        }
    }

}
