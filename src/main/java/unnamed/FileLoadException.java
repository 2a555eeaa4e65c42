package unnamed;

/**
 * Checked exception that ends reading a file with a parser, as a parser failing or the load being
 * cancelled; it adds nothing to Exception.
 */
public class FileLoadException extends Exception {

    public FileLoadException(String Message) {
        
        super(Message);
    }// FileLoadException

    /**
     * With no message, getMessage returns null, so handlers must not rely on having text.
     */
    public FileLoadException() {
        
        super();
    }// FileLoadException


}// FileLoadException
