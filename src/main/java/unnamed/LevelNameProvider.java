/*
 * Keys each log entry by the string its getLevel returns; the constructor ignores its panel
 * argument.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class LevelNameProvider implements ActivityKeyer {

    LevelNameProvider(ActivityOptionsPanel owner) {
    }

    public final String format(LogEntry le) {

        return le.getLevel();
    }
}
