/*
 * Lists three modes, emitter, thread and level, with no behaviour attached to them.
 */
package unnamed;

public enum DistributionMode {
	EMITTER, THREAD, LEVEL
}
