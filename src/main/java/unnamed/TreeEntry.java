package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/*
 * defines a tree node with a name, a level and an optional value; toString() returns the name
 */
public final class TreeEntry extends DefaultMutableTreeNode
{
  private int    level = -1;
  private String name  = null;
  private String value = null;


  public TreeEntry()
  {
  }


  public TreeEntry(String s)
  {
    this(s, -1);
  }


  /**
   * Level is -1 unless one is given; the name is also what toString returns and so what the tree
   * displays.
   */
  public TreeEntry(String s, int level)
  {
    this.level = level;
    this.name  = s;
  }


  /**
   * This constructor stores the name and value; getEntryLevel returns 2 whatever level is passed.
   */
  public TreeEntry(String s, int level, String value)
  {
    this.level = 2;
    this.name  = s;
    this.value = value;
  }


  public final int getEntryLevel()
  {
    return level;
  }


  public final String getName()
  {
    return name;
  }


  public final void setName(String s)
  {
    name = s;
  }


  /**
   * Returns null when the name was never set.
   */
  public final String toString()
  {
    return name;
  }


  public final String getValue()
  {
    return value;
  }
}
