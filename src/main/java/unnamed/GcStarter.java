/*
 * Runnable that, when run, starts a new named MemoryCleanupThread and hands it this object.
 */
package unnamed;

 final class GcStarter implements Runnable
{
  final LogPanel owner;

   GcStarter( LogPanel paramLogPanel )
  {
    this.owner = paramLogPanel;
  }
  
  public final void run()
  {
    Thread localMemoryCleanupThread;
    (localMemoryCleanupThread = new MemoryCleanupThread( this, "LogMX_LogMX GC Thread")).start();
  }
}
