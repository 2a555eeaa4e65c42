/*
 * Runnable that reruns the target panel's sample parse each time it runs.
 */
package unnamed;

final class ReloadTask implements Runnable {

    private ParserTestPanel target;

    ReloadTask(ParserTestPanel target) {
        this.target = target;
    }

    public void run() {
        this.target.parseSample();
    }
}
