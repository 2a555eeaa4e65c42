package unnamed;

/**
 * The three node kinds: emitter, thread and level.
 */
public enum LogNodeType {
	EMITTER, THREAD, LEVEL
}
