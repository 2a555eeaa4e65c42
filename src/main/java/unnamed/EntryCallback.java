/*
 * Callback that receives a FileChangeEvent through its single accept method.
 */
package unnamed;

public interface EntryCallback {
	void accept(
			FileChangeEvent event);
}
