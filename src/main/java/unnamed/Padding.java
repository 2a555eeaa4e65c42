package unnamed;

/** Either a character repeated a number of times or a plain text. */
final class Padding {
    public char character = '\0';
    public int count = 0;
    public String text = null;

    /** Constructor. */
    public Padding (char c, int w) {
        this.character = c;
        this.count = w;
    }

    /** Constructor. */
    public Padding (String s) {
        this.text = s;
    }

    /** Returns the string padding content. */
    @Override
    public final String toString () {
        // A NUL character marks the text form; padding with a real NUL character cannot be
        // expressed.
        if (character == '\0') return text;
        StringBuffer result = new StringBuffer ("");
        // count of 0 or less gives an empty string, e.g. ('-', 3) gives "---".
        for (int i = 1; i <= count; i ++) {
            result.append (character);
        }
        return result.toString ();
    }

}
