/*
 * Evaluator that yields an entry's absolute date from the owner's parser; when the parser throws
 * or returns null, it shows a warning naming the file format and throws ConfigException.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.xtcorp.xtlnf.XtToolkit;

import java.util.Date;

final class DateValueResolver implements Evaluator {
  private FilterApplier owner;

  DateValueResolver(FilterApplier owner) throws ConfigException {
    this.owner = owner;
  }

  public final Object evaluate(LogEntry entry) throws ConfigException {
    Date date = null;

    // Parser failures are treated the same as a missing date.
    try {
      date = this.owner.parser.getAbsoluteEntryDate(entry);
    } catch (Exception e) {
    }

    if (date == null) {
      XtToolkit.dialogWarning("Unable to use date filter since this file format\n("
          + this.owner.parser.getDescriptionForUser()
          + ")\ndoesn't handle absolute timestamps.", MainFrame.getInstance());
      throw new ConfigException();
    }

    return date;
  }

}
