package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class LevelNameProvider implements ActivityKeyer {

    LevelNameProvider(ActivityOptionsPanel owner) {
    }

    public final String getKey(LogEntry le) {

        return le.getLevel();
    }
}
