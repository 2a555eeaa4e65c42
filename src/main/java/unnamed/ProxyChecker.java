/*
 * Checks a host name against proxy settings. isAllowed returns false when the settings are
 * inactive, when the host is null, when it has no dot and the recursive flag is set, or when it
 * matches a filter exactly or through * wildcards; otherwise it returns true. createDefaultFilter
 * builds inactive settings whose filters list the loopback address and localhost.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class ProxyChecker {
  private static final Pattern DOTLESS_PATTERN = Pattern.compile("^[^\\.]+$");

  public static final boolean isAllowed(String hostName, ProxySettings settings) {
    if (!settings.isActive() || hostName == null)
      return false;

    if (settings.isRecursive() && DOTLESS_PATTERN.matcher(hostName).matches())
      return false;

    if (settings.getFilters() != null) {
      Pattern p = null;
      hostName = hostName.trim();
      for (String filter : (List<String>) settings.getFilters()) {
        if (filter == null)
          continue;

        // The filter is lowercased before comparing, but the trimmed host name is not.
        if (filter.toLowerCase().equals(hostName))
          return false;

        if (filter.contains("*")) {
          p = null;
          try {
            String pattern = "";
            // Literal parts are quoted and each * becomes .*: "*.local" splits into "" and
            // ".local", giving ^.*\Q.local\E$. Split drops a trailing empty part, so the endsWith
            // test restores the final .* for filters such as "host*".
            String[] parts = filter.split("\\*");
            for (int i = 0; i < parts.length; i++) {
              if (!"".equals(parts[i]))
                pattern += "\\Q" + parts[i] + "\\E";
              if (i < parts.length - 1 || filter.endsWith("*"))
                pattern += ".*";
            }
            p = Pattern.compile("^" + pattern + "$");
          } catch (PatternSyntaxException e) {
            continue;
          }

          if (p.matcher(hostName).matches())
            return false;
        }
      }
    }
    return true;
  }

  public static final ProxySettings createDefaultFilter() {
    List filters = new ArrayList(2);
    filters.add("127.0.0.1");
    filters.add("localhost");

    return new ProxySettings(false, "", 0, false, "", "", true, filters);
  }
}
