/*
 * Field handler that sets the entry's thread to the given text and leaves the buffer untouched.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class ThreadFieldFiller extends FieldHandler
{
    ThreadFieldFiller(final PatternLayoutBuilder builder){}

    @Override
    public final void format(final LogEntry entry, final String thread, final StringBuffer buf)
    {
        entry.setThread(thread);
    }
}
