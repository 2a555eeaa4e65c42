package unnamed;

import com.tortaria.logmx.business.LogEntry;

/** Extract the emitter field from a log entry.
 */
final class EmitterExtractor implements Evaluator
{
	/**
	 * The applier argument is accepted but not kept.
	 */
	EmitterExtractor(FilterApplier applier)
	{
	}
	
	@Override
	public final Object evaluate(LogEntry le)
	{
		// Returns the emitter as is; a null value makes the applier stop scanning.
		return le.getEmitter();
	}
}
