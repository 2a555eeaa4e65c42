/*
 * Holds a log source's name, a short name derived from it by LogUtils.fileName, and the parser and
 * manager used for it; both shorter constructors delegate with nulls.
 */
package unnamed;

import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileParser;

public final class LogSourceConfig
{
  private String name = null;
  public String shortName = null;
  public LogFileParser parser = null;
  public LogFileManager manager = null;
  
  
  public LogSourceConfig()
  {
    this( ( String ) null, ( LogFileParser ) null, ( LogFileManager ) null );
  }
  
  
  public LogSourceConfig( String sourceName )
  {
    this( sourceName, ( LogFileParser ) null, ( LogFileManager ) null );
  }
  
  
  public LogSourceConfig( String sourceName, LogFileParser parser, LogFileManager manager )
  {
    this.name = sourceName;
    this.shortName = LogUtils.fileName( sourceName );
    this.parser = parser;
    this.manager = manager;
  }
  
  public final String getName()
  {
    return name;
  }
  
  /**
   * Rebuilds through the full constructor, which recomputes shortName; the clone refers to the
   * same parser and manager objects.
   */
  public final Object clone()
  {
    return new LogSourceConfig( this.name, this.parser, this.manager );
  }
}
