package unnamed;

public final class ProcessingException extends Exception
{
    /**
     * Wraps the exception that caused processing to fail.
     */
    public ProcessingException(Exception cause)
    {
        super(cause);
    }

    public ProcessingException()
    {
        super();
    }
}
