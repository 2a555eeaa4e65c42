package unnamed;

/**
 * Options card of the export to a new tab; this format needs no file nor date format.
 */
final class TabSettingsPanel extends ExportSettingsBase
{
   TabSettingsPanel(ExportDialog dialog)
   {
      super(dialog);
   }

   @Override
   final boolean isInputValid()
   {
      // Always valid, because this format has no fields to check.
      return true;
   }

   @Override
   final ExportFormat getFormat()
   {
      return ExportFormat.TAB;
   }
}
