package unnamed;

/**
 * One row of the SFTP browser: a remote file or directory, with its size and date already
 * formatted for display. link holds the resolved target of a symbolic link, or null.
 */
final class RemoteFileEntry
{
  String  name      = null;
  /**
   * Directories sort before files in the comparator.
   */
  boolean directory = false;
  /**
   * Display text only; sorting never uses the size or the date.
   */
  String  size      = null;
  String  date      = null;
  String  link      = null;

  RemoteFileEntry(String name, boolean directory, String size, String date, String link)
  {
    this.name = name;
    this.directory = directory;
    this.size = size;
    this.date = date;
    this.link = link;
  }
}
