/*
 * Holder that carries a list, a title, export settings and a dialog together as one value. The
 * no-argument form leaves all four fields null.
 */
package unnamed;

import java.util.List;

import javax.swing.JDialog;

public final class DialogRequest
{
  public List           items    = null;
  public String         title    = null;
  public ExportSettings settings = null;
  public JDialog        dialog   = null;


  public DialogRequest()
  {
  }


  /**
   * The callback argument is stored in the settings field.
   */
  public DialogRequest(List items, String title, ExportSettings callback, JDialog dialog)
  {
    this.items = items;
    this.title = title;
    this.settings = callback;
    this.dialog = dialog;
  }
}
