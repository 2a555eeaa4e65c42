package unnamed;

/**
* This class represents a general business exception.
*/
public final class ApplicationException extends FileLoadException {

    /**
    * Constructs a {@link ApplicationException} instance with the specified detail message.
    * @param errorMessage The detail message associated with this exception.
    */
    public ApplicationException(String errorMessage) {

        // This extends FileLoadException, so handlers catching FileLoadException also catch this
        // exception.
        super(errorMessage);
    }

    /**
    * Constructs a {@link ApplicationException} instance with no detail message.
    */
    public ApplicationException() {


        super();
    }
}
