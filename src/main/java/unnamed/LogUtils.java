/*
 * Static helpers shared across the UI: string comparison, size and path formatting, text wrapping
 * and splitting, clipboard and beep access, OS detection, log entry truncation, throwable
 * descriptions, feature warnings, HTML escaping, a charset probe and the list of selectable
 * locales. Several results are computed on first call and kept in static fields for the rest of
 * the run: the toolkit, the OS flags, the default charset, the locale set and the per-charset
 * probe results.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.managers.MergedFilesManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LogUtils
{
  private static final DecimalFormatSymbols  US_SYMBOLS       = new DecimalFormatSymbols( Locale.US );

  private static Toolkit                     defaultToolkit   = null;
  
  private static final Map                   charsetCache     = new HashMap(2);
  
  private static boolean                     osChecked        = false;
  private static boolean                     isMacOs          = false;
  private static boolean                     isWindowsOs      = false;
  
  private static Charset                     defaultCharset   = null;
  
  private static SortedSet                   languages        = null;
  
  public static final boolean equalsIgnoreCase( String s1, String s2 )
  {
    // Either side being null gives false, even when both are null, unlike equalsNullSafe.
    if ( s1 == null || s2 == null ) return false;
    return s1.toUpperCase().equals( s2.toUpperCase() );
  }
  
  public static final boolean equalsNullSafe( String s1, String s2 )
  {
    if ( s1 == null && s2 == null ) return true;
    if ( s1 == null || s2 == null ) return false;
    return s1.equals( s2 );
  }

  /**
   * Uses bytes below 1024, KB below 1024 × 1024 and MB otherwise; 1536 gives "1.5 KB" when exact
   * and "2 KB" otherwise, because rounding happens before the two-decimal format. Sizes of 0 or 1
   * use the singular " byte".
   */
  public static final String formatSize( long size, boolean exact )
  {
    float s = 0;
    String unit = null;
    if ( size < 1024 )
    {
      s = ( float ) size;
      unit = " byte" + ( ( s <= 1 ) ? "" : "s" );
    }
    else if ( size < 1024 * 1024 )
    {
      s = ( float ) size / 1024;
      unit = " KB";
    }
    else
    {
      s = ( float ) size / ( 1024 * 1024 );
      unit = " MB";
    }

    if ( !exact )
    {
      s = Math.round( s );
    }

    // The unit is appended to the pattern as a literal suffix, and the US symbols force a dot as
    // the decimal separator.
    NumberFormat format = new DecimalFormat( "0.##" + unit, US_SYMBOLS ); 
    
    return format.format( s );
  }

  public static final void beep2()
  {
    getToolkit().beep();
  }
  
  public static final void copyToClipboard( String text )
  {
    Clipboard clip = LogUtils.getToolkit().getSystemClipboard();
    StringSelection ss = new StringSelection( text );
    clip.setContents( ss, null );
  }

  public static final String fileName( String s )
  {
    if ( s == null )
    {
      return "";
    }

    // Backslashes become slashes first, so "C:\logs\app.log" yields "app.log"; a path that ends in
    // a separator yields an empty string.
    s = s.replaceAll( "\\\\", "/" );
    int i = s.lastIndexOf( '/' );
    if ( i == -1 )
    {
      return s;
    }

    return s.substring( i + 1 );
  }

  public static final String abbreviateDefault( String s )
  {
    return abbreviateMiddle( s, 90 );
  }
  
  public static final String abbreviateMiddle( String s, int maxLen )
  {
    if ( s == null )
    {
      return "";
    }
    
    if ( s.length() <= maxLen )
    {
      return s;
    }
    
    final String marker = "[...]";
    // Keeps maxLen/2-5 characters at each end around the 5-character marker: for the default of
    // 90, 40 + 5 + 40 gives an 85-character result.
    int offset = Math.max( 0, maxLen/2-5 );
 
    if ( !s.startsWith( "merge://" ) )
    {
      return s.substring( 0, offset) + marker + s.substring( s.length()-offset );
    }
    
    else // handle merged filenames specially
    {
      List paths = MergedFilesManager.decodePaths( s );
      // Each decoded path of a merged name gets an equal share of maxLen, so 90 spread over 3
      // paths abbreviates each path to at most 30 characters before the paths are re-encoded.
      int len2 = maxLen / Math.max( 1, paths.size() );
      for ( int i=0; i < paths.size(); i++ )
      {
        String ss = (String) paths.get( i ); 
        ss = abbreviateMiddle( ss, len2 );
        paths.set( i, ss );
      }
      
      return "merge://" + MergedFilesManager.encodePaths( paths );
    }
  }

  /**
   * Splits on LF or CRLF, wraps each line separately and joins the lines with LF, so CRLF input
   * comes back with LF line ends; wrap sizes of 5 or less return the text unchanged.
   */
  public static final String wrapText( String s, int wrapSize )
  {
    if ( s == null ) return "";
    if ( wrapSize <= 5 ) return s;

    String[] lines = s.split( "\n|\r\n" );
    StringBuilder sb = new StringBuilder( s.length() + 4 );

    for ( int i = 0; i < lines.length; i++ )
    {
      String line = lines [ i ];
      wrapLine( line, wrapSize, sb );

      if ( i != lines.length - 1 )
      {
        // (not last line)
        sb.append( "\n" );
      }
    }

    return sb.toString();
  }

  /**
   * Walks the line one space-terminated word at a time, keeping the trailing space on the word,
   * and breaks before a word that would push the running length past wrapSize; "aaaa bbbb" with
   * wrapSize 6 becomes "aaaa " and "bbbb" on two lines.
   */
  private static final void wrapLine( String line, int wrapSize, StringBuilder sb )
  {
    int len = line.length();

    if ( len <= wrapSize )
    {
      sb.append( line );
      return;
    }

    int lineLen = 0;
    for ( int i = 0; i < len; i++ )
    {
      int ix = line.indexOf( ' ', i );
      if ( ix == -1 )
      {
        ix = len - 1;
      }

      String s = line.substring( i, ix + 1 );

      int slen = s.length();

      int segLen = ix - i;

      if ( lineLen + segLen > wrapSize )
      {
        sb.append( "\n" );

        // A word of wrapSize characters or more is cut into chunks of wrapSize, and slen is reset
        // to the last chunk's length so the running line length continues from there.
        if ( slen < wrapSize )
        {
          sb.append( s );
        }
        else
        {
          int p;
          for ( p = 0; p < slen; p = p + wrapSize )
          {
            int endp = Math.min( slen, p + wrapSize );
            sb.append( s.substring( p, endp ) );
            if ( endp < slen )
            {
              sb.append( "\n" );
            }
            else
            {
              slen = endp - p;
            }
          }
        }

        lineLen = 0;
      }
      else
      {
        sb.append( s );
      }

      lineLen = lineLen + slen;
      // Jumping to the space lets the loop's increment land on the first character of the next
      // word.
      i = ix;
    }
  }

  /**
   * Unlike String.split, trailing empty pieces are kept: "a,b," split on "," gives "a", "b" and an
   * empty string. The pattern is compiled again on each call.
   */
  public static final List splitByRegex( String s, String regex )
  {
    Pattern p = Pattern.compile( regex );

    int start = 0;
    int end = 0;

    List results = new ArrayList();

    final CharSequence cs = s;
    final Matcher matcher = p.matcher( cs );

    while ( matcher.find() )
    {
      end = matcher.start();
      results.add( cs.subSequence( start, end ).toString() ); // add line
      start = matcher.end();
    }
    results.add( cs.subSequence( start, cs.length() ).toString() ); // add last line

    return results;
  } 
  
  public static final Toolkit getToolkit()
  {
    if ( defaultToolkit == null )
    {
      defaultToolkit = Toolkit.getDefaultToolkit();
    }

    return defaultToolkit;
  }

  private static final void detectOs()
  {
    if ( !osChecked )
    {
      String os = System.getProperty( "os.name" );
      if ( os != null )
      {
        os = os.toLowerCase();
  
        isMacOs = os.indexOf( "mac" ) != -1;
        isWindowsOs = os.indexOf( "window" ) != -1;
      }
      osChecked = true;
    }
  }
  
  /**
   * On macOS the platform's popup trigger is used; elsewhere any event from the third mouse button
   * counts, whether it is a press, a release or a click.
   */
  public static final boolean isPopupTrigger( MouseEvent mouseEvent )
  {
    detectOs();
    if ( isMacOs )
    {
      return mouseEvent.isPopupTrigger();
    }
    else
    {
      if ( mouseEvent.getButton() == MouseEvent.BUTTON3 )
        return true;
      else
        return false;
    }
  }
  
  public static final boolean isMacOs()
  {
    detectOs();
    return isMacOs;
  }
  
  public static final boolean isWindowsOs()
  {
    detectOs();
    return isWindowsOs;
  }

  public static final String truncateEntry( LogEntry entry, int MAX )
  {
    // An emitter or message longer than MAX is cut to MAX characters plus "..." and set on a
    // clone, and the clone's toString is returned.
    LogEntry e = ( LogEntry ) entry.clone();
    if ( entry.getEmitter() != null )
    {
      String s = entry.getEmitter();
      if ( s.length() > MAX )
      {
        e.setEmitter( s.substring( 0, MAX ) + "..." );
      }
    }
    
    if ( entry.getMessage() != null )
    {
      String s = entry.getMessage();
      if ( s.length() > MAX )
      {
        s = s.substring( 0, MAX ) + "...";
      }

      StringBuffer sb = new StringBuffer( s.length() + 2 );
      for ( int i=0; i < s.length(); i++ )
      {
        char ch = s.charAt( i );
        // Each CR and each LF becomes the two characters backslash and n, so a CRLF pair turns
        // into two such escapes and the result stays on one line.
        switch ( ch )
        {
          case '\n':
          case '\r':
            sb.append( "\\n" );
            break;
            
          default:
            sb.append( ch );
        }
      }

      e.setMessage( sb.toString() );
    }

    return e.toString();
  }

  public static final String describeThrowable( Throwable t )
  {
    String prefix = "[" + t.getClass().getSimpleName() + "] - ";
    String message = null;
    if ( t.getMessage() != null )
    {
      message = prefix + wrapText( t.getMessage(), 80 );
    }
    else
    {
      message = prefix + "(no error message supplied)";
    }
 
    return message;
  }
  
  public static final String stackTraceString( Throwable t )
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter( sw );
    t.printStackTrace( pw );
    return sw.toString(); 
  }
  
  public static final void showFeatureWarning( Window parent, String warning )
  {
    if ( warning == null )
    {
      warning = "Feature unavailable in this Evaluation Version.";
    }
    
    // The fixed second paragraph is appended to both the default warning and any warning the
    // caller supplies.
    warning += "\n\nVisit www.vendor.example to get the Professional Version.";

    XtToolkit.dialogWarning( warning, parent );
  }

  public static final void showFeatureWarningDefault( Window parent )
  {
    showFeatureWarning( parent, null );
  }
  
  public static final void showDefaultWarning()
  {
    MainFrame f = MainFrame.getInstance();
    showFeatureWarning( f, null );
  }
  
  public static final Charset getDefaultCharset()
  {
    if ( defaultCharset == null )
    {
      defaultCharset = Charset.defaultCharset();
    }
    return defaultCharset;
  }
  
  private static void appendEscaped( final String str, StringBuilder sb )
  {
    if ( str == null ) return;
    
    final int len = str.length();
    
    for ( int i=0; i < len; i++ )
    {
      char c = str.charAt( i );
      
      // Only &, <, > and the double quote are replaced; every other character, including the
      // single quote, is copied unchanged.
      switch ( c )
      {
        case '&':
          sb.append( "&amp;" );
          continue;
          
        case '>':
          sb.append( "&gt;" );
          continue;
          
        case '<':
          sb.append( "&lt;" );
          continue;
          
        case '\"':
          sb.append( "&quot;" );
          continue;
      }

      sb.append( c );
    }
    
  }
  
  public static final String escapeHtmlText( String text )
  {
    // text must not be null, because its length is read before appendEscaped's null check.
    StringBuilder sb = new StringBuilder( text.length() );
    appendEscaped( text, sb );
    return sb.toString();
  }
  
  /**
   * Encodes the single character 'a' and reports whether the first byte is zero, which holds for
   * big-endian two-byte encodings such as UTF-16BE (00 61) but not for UTF-8 (61). Results are
   * cached by charset name; a failure prints the stack trace and returns true without caching.
   */
  public static final boolean canEncodeAscii( Charset cs )
  {
    Boolean avail = ( Boolean ) charsetCache.get( cs.name() );
    if ( avail != null ) return avail.booleanValue();

    boolean result = false;
    try
    {
      CharsetEncoder ce = cs.newEncoder();
      CharBuffer cb = CharBuffer.allocate( 1 );
      cb.append( 'a' ).position( 0 );
      ByteBuffer bb = ce.encode( cb );
      result = ( bb.get( 0 ) == 0 );
      charsetCache.put( cs.name(), result );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
      result = true;
    }

    return result;
  }

  /**
   * Built once and then cached: each available locale with a display language becomes a LocaleItem
   * labelled like "French (Canada) [fr_CA]" under an English default locale, with "(default)"
   * appended for the JVM default locale, and the set is sorted by ByNameComparator. Locales with
   * an empty display language, such as the root locale, are skipped.
   */
  public static final SortedSet getLanguages()
  {
    if ( LogUtils.languages == null )
    {
      SortedSet set = new TreeSet( new ByNameComparator() );

      Locale defaultLoc = Locale.getDefault();

      Locale [] locs = Locale.getAvailableLocales();
      for ( int i=0; i < locs.length; i++ )
      {
        Locale loc = locs [ i ];

        String language = loc.getDisplayLanguage();
        if ( language != null && language.length() != 0 )
        {
          StringBuilder sb = new StringBuilder( language.substring( 0, 1 ).toUpperCase() + language.substring( 1 ) );

          String country = loc.getDisplayCountry();
          if ( country != null && country.length() > 0 )
          {
            sb.append( " (" + country + ")" );
          }

          String variant = loc.getDisplayVariant();
          if ( variant != null && variant.length() > 0 )
          {
            sb.append( " (" + variant + ")" );
          }

          sb.append( " [" + loc + "]" );

          boolean defaultLang = loc.equals( defaultLoc );

          if ( defaultLang )
          {
            sb.append( "    (default)" );
          }

          set.add( new LocaleItem( loc, sb.toString(), defaultLang ) );
        }
      }

      LogUtils.languages = set;
    }

    return LogUtils.languages;
  }


}
