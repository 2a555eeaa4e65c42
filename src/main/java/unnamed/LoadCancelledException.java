package unnamed;

/**
 * Exception carrying an error message
 */
public final class LoadCancelledException extends FileLoadException {
	
	/**
	 * @param message	the error message
	 */
	public LoadCancelledException(String message) {
		// Handlers that catch FileLoadException also receive this cancellation unless they check
		// its type.
		super(message);
	}
	
	/**
	 * Message-less form for callers that have no text to report.
	 */
	public LoadCancelledException() {
		super();

	}

}
