/*
 * Callback that takes string input through accept and has a separate argument-less fire trigger.
 */
package unnamed;

public interface CommandSink {

	public void accept(String input);
	public void fire();
}
