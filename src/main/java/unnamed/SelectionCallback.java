package unnamed;

/**
 * Receives the files picked in the SFTP browser, as a quoted list of paths.
 */
interface SelectionCallback
{
  /**
   * dblClick tells a double-click apart from a plain selection.
   */
  void onSelect(String quotedPaths, boolean dblClick);
}
