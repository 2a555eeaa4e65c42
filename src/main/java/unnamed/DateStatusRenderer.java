/*
 * Renders DateParseResult cells as a centered status icon with a matching tooltip: ok when a date
 * was parsed, warning when the parser returned no date and no error, and error with the parser's
 * message otherwise. Any other value falls back to the superclass rendering.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class DateStatusRenderer extends LogDateFormat implements TableCellRenderer
{
  private DateParseResult result = null;
  

  public DateStatusRenderer()
  {
    super( null );
  }
  
  public final Component getTableCellRendererComponent( JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2 )
  {
    if ( ( paramObject != null ) && ( ( paramObject instanceof DateParseResult ) ) )
    {
      this.result = ( (DateParseResult)paramObject );
      super.getTableCellRendererComponent( paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2 );
      // The text is cleared so only the icon drawn in paint() shows.
      setText( "" );
      String tooltip;
      if ( this.result.hasDate )
        tooltip="Date was successfully parsed";
      else if (result.parseError==null )
        tooltip="No date returned by Parser (i.e. 'null' returned)";
      else
        tooltip="Parser error: " + this.result.parseError;
      setToolTipText( tooltip );
      return this;
    }
    return super.getTableCellRendererComponent( paramJTable, paramObject, paramBoolean1, paramBoolean2, paramInt1, paramInt2 );
  }
  
  public final void paint( Graphics paramGraphics )
  {
    super.paint( paramGraphics );
    if ( this.result == null )
      return;
    // Same three-way choice as the tooltip, so icon and tooltip always agree.
    Image localImage;
    if ( this.result.hasDate )
      localImage = OptionsDialog.okIcon.getImage();
    else if ( this.result.parseError == null )
      localImage = OptionsDialog.warningIcon.getImage();
    else
      localImage = OptionsDialog.errorIcon.getImage();
    // Centers the icon in the cell: for example, a 16-pixel icon in a 60x20 cell is drawn at (22,
    // 2).
    paramGraphics.drawImage(localImage, ( getWidth() - localImage.getWidth( null ) ) / 2, ( getHeight() - localImage.getHeight( null ) ) / 2, null );
  }
}
