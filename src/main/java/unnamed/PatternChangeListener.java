/*
 * Task that reparses the Log4j pattern, shows a preview of the resulting definition, then calls
 * the owner's two refresh methods in that order.
 */
package unnamed;

final class PatternChangeListener implements Runnable
{

   private Log4jPatternPanel owner;

   PatternChangeListener(Log4jPatternPanel owner)
   {
      this.owner = owner;
   }

   public final void run()
   {
      LogFormatDefinition def = owner.parseAndUpdate();
      Log4jPatternPanel.showPatternPreview(owner, def);
      owner.refresh();
      owner.refresh2();
   }

}
