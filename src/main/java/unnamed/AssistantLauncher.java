/*
 * Runnable whose run starts a new named BackgroundThread and passes it this launcher, which keeps
 * the FirstUseTipsAction given at construction.
 */
package unnamed;

final class AssistantLauncher implements Runnable
{
  final FirstUseTipsAction holder;


  AssistantLauncher(FirstUseTipsAction action)
  {
    holder = action;
  }


  public final void run()
  {
    (new BackgroundThread(this, "LogMX_AssistantWindow")).start();
  }
}
