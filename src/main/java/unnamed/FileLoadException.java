package unnamed;

/**
 * Checked exception for configuration errors; it adds nothing to Exception.
 */
public class FileLoadException extends Exception {

    public FileLoadException(String Message) {
        
        super(Message);
    }// FileLoadException

    public FileLoadException() {
        
        super();
    }// FileLoadException


}// FileLoadException
