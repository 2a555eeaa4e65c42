package unnamed;

import javax.swing.Icon;

/**
 * Options of an item.
 */
public final class ItemOptions {
  /**
   * Indicates if the items is selected or not.
   */
  public boolean selected = false;

  /**
   * Indicates if the items is visible or not.
   */
  public boolean visible = false;

  /**
   * Item icon.
   */
  public Icon icon = null;

  /**
   * Item text.
   */
  public String title = null;

  /**
   * Item tooltip text.
   */
  public String tooltip = null;
  
  /**
   * Item popup text.
   */
  public String text = null;

  /**
   * Item field label.
   */
  public String label = null;

  /**
   * Indicates if the item is enabled or not.
   */
  public boolean enabled = false;

  /**
   * Indicates if the item is checkable or not.
   */
  public boolean checkable = false;

  /**
   * Indicates if the item is editable or not.
   */
  public boolean editable = false;

  /**
   * Indicates if the item is resizable or not.
   */
  public boolean resizable = false;
}
