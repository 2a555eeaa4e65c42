/*
 * Holds three boolean flags and converts them to and from one comma-separated line, so text from
 * toString such as "true,true,false" is exactly what parse reads back.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FormatField
{
  public boolean firstFlag = true;
  public boolean secondFlag = true;
  public boolean thirdFlag = false;
  
  /**
   * Parse needs exactly three word tokens joined by single commas with no spaces, and returns null
   * for any other text.
   */
  private static final Pattern pattern = Pattern.compile("(\\w+),(\\w+),(\\w+)");

  @Override
  public final Object clone()
  {
    FormatField config = new FormatField();
    config.firstFlag = this.firstFlag;
    config.secondFlag = this.secondFlag;
    config.thirdFlag = this.thirdFlag;
    return config;
  }

  @Override
  public final String toString()
  {
    return "" + firstFlag+","+secondFlag+","+thirdFlag;
  }

  public static FormatField parse(String paramString)
  {
    Matcher matcher = pattern.matcher(paramString);
    if(matcher.matches())
    {
      FormatField config = new FormatField();
      // Boolean.valueOf is true only for "true" in any case, so a token like "yes" or "1" parses
      // as false.
      config.firstFlag = Boolean.valueOf(matcher.group(1)).booleanValue();
      config.secondFlag = Boolean.valueOf(matcher.group(2)).booleanValue();
      config.thirdFlag = Boolean.valueOf(matcher.group(3)).booleanValue();
      return config;
    }
    return null;
  }
}
