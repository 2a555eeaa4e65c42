/*
 * Runnable that constructs a new Importer for the navigator's frame each time it runs.
 */
package unnamed;

final class OpenFileTask
      implements Runnable
{
   OpenFileTask(EntryNavigator logList)
   {
      owner = logList;
   }

   public final void run()
   {
      new Importer(owner.frame);
   }

   private EntryNavigator   owner;
}
