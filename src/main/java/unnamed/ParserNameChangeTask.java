/*
 * Asks the add-parser dialog to refresh its preview.
 */
package unnamed;

final class ParserNameChangeTask implements Runnable
{
   ParserNameChangeTask(AddParserDialog a) { this.dialog = a; }
   public final void run() { dialog.updatePreview(); }
   
   private AddParserDialog dialog;
}
