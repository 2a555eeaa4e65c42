package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * Scroll pane of the SFTP breadcrumb row; its height follows the browser's breadcrumbHeight.
 */
final class BreadcrumbScrollPane extends JScrollPane
{
  private SftpBrowserPanel owner;

  BreadcrumbScrollPane(SftpBrowserPanel owner, Component view, int vsbPolicy, int hsbPolicy)
  {
    super(view, vsbPolicy, hsbPolicy);
    this.owner = owner;
  }

  @Override
  public final Dimension getPreferredSize()
  {
    // Only the height is overridden; the width stays what the scroll pane computes from its view.
    Dimension size = super.getPreferredSize();
    size.height = owner.breadcrumbHeight();
    return size;
  }
}
