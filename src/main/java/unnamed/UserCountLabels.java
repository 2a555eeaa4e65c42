/*
 * Maps the user-count codes "0" to "4" to readable labels and returns "N/A" for anything else,
 * null included; getLicense returns null on every call.
 */
package unnamed;

import com.tortaria.logmx.business.License;

/**
 * Labels describing the licensed number of users.
 */
public final class UserCountLabels
{
  private static License license = null;
  
  public static String describeUsers( String code )
  {
    if ( "0".equals(code) ) return "Single user";
    else if ( "1".equals(code) ) return "Up to 5 users";
    else if ( "2".equals(code) ) return "Up to 10 users";
    else if ( "3".equals(code) ) return "Up to 50 users";
    else if ( "4".equals(code) ) return "More than 50 users";
    else
      return "N/A";
  }
  
  public static License getLicense() {
    return null;
  }
}
