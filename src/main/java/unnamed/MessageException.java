package unnamed;

/**
 * Exception carrying an error message
 */
public final class MessageException extends ConfigException2 {
	
	/**
	 * @param message	the error message
	 */
	public MessageException(String message) {
		super(message);
	}
	
	/**
	 * Message-less form for callers that have no text to report.
	 */
	public MessageException() {
		super();

	}

}
