package unnamed;

/**
 * Runnable that refreshes the preview panel when it runs.
 */
final class ReloadTask implements Runnable {

    private PreviewPanel target;

    ReloadTask(PreviewPanel target) {
        this.target = target;
    }

    public void run() {
        this.target.update();
    }
}
