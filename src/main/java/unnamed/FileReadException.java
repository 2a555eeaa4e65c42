/*
 * Checked exception for failed file reads, either wrapping a cause or carrying none.
 */
package unnamed;

public final class FileReadException extends Exception
{
    public FileReadException(Exception cause)
    {
        super(cause);
    }

    public FileReadException()
    {
        super();
    }
}
