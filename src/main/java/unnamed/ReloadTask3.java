package unnamed;

final class ReloadTask3 implements Runnable
{
   ReloadTask3(AddParserDialog a) { this.dialog = a; }
   /**
    * Updates the dialog's preview when run.
    */
   public final void run() { dialog.updatePreview(); }
   
   private AddParserDialog dialog;
}
