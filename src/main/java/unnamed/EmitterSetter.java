package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Field handler that sets the trimmed field data as the entry emitter.
 * 
 */
final class EmitterSetter extends FieldHandler {
	/**
	 * Create a new emitter field handler.
	 * 
	 * @param builder
	 *            owning pattern layout builder.
	 */
	EmitterSetter(PatternLayoutBuilder builder) {
		super();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void format(LogEntry e, String data, StringBuffer buffer) {
		// Surrounding whitespace is dropped, so " main " becomes "main"; data must not be null.
		e.setEmitter(data.trim());
	}
}
