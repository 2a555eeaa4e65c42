/*
 * A Swing panel for browsing a remote directory over an SFTP channel and picking files. The
 * constructor and changeDirectory list currentPath with readEntries, which turns each ls entry
 * into a sorted RemoteFileEntry row and resolves symbolic links to decide whether they are
 * directories. updateBreadcrumbs rebuilds a clickable path bar from currentPath after each change.
 * selectEntries either enters a double-clicked directory or passes the chosen file paths, as one
 * quoted list, to the selection callback.
 */
package unnamed;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class SftpBrowserPanel extends JPanel
{
  private ChannelSftp sftp = null;
  private EntryTable fileList = null;
  private String currentPath = "/";
  private SelectionCallback callback = null;
  private JDialog dialog = null;
  private JPanel breadcrumbPanel = null;
  
  private static final ImageIcon arrowIcon = new ImageIcon( XtToolkit.getPicsFile( "gfx_right_arrow.png" ) );
  
  final Cursor handCursor = Cursor.getPredefinedCursor( Cursor.HAND_CURSOR );

  private final JScrollPane breadcrumbScroll;
  
  final Font labelFont = new JLabel().getFont().deriveFont( Font.BOLD );
  
  
  public SftpBrowserPanel( ChannelSftp paramChannelSftp, SelectionCallback paramFileSelectionCallback, JDialog paramJDialog, String pathOrNull )
  {
    this.sftp = paramChannelSftp;
    this.callback = paramFileSelectionCallback;
    this.dialog = paramJDialog;
    setLayout( new BorderLayout() );
    
    // NOTE: Panel must be created first
    breadcrumbPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 5, 0 ) );
    // The breadcrumb bar scrolls only horizontally, so a long path overflows sideways;
    // breadcrumbHeight makes the bar taller while that scroll bar is visible.
    breadcrumbScroll = new BreadcrumbScrollPane( this, breadcrumbPanel, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    breadcrumbScroll.setBorder( null );
    pathMouseListener = new LinkMouseListener( this );
    if ( pathOrNull != null )
      currentPath = pathOrNull;
    // A failed listing has already shown an error dialog; the panel still opens, with an empty
    // table.
    List<RemoteFileEntry> rows = readEntries();
    if ( rows == null )
      rows = new ArrayList<RemoteFileEntry>();
    
    updateBreadcrumbs();
    fileList = new EntryTable( this );
    fileList.setRows( rows );
    add( new JScrollPane( fileList ), BorderLayout.CENTER );
    add( breadcrumbScroll, BorderLayout.NORTH );
  }
  
  @SuppressWarnings( "unchecked" )
  private List<RemoteFileEntry> readEntries()
  {
    List<RemoteFileEntry> rows = null;
    Vector<ChannelSftp.LsEntry> entries = null;
    try
    {
      // On an SftpException, an error dialog is shown and null is returned; callers treat null as
      // a reason to keep the previous view.
      entries = (Vector)sftp.ls( currentPath );
    }
    catch ( SftpException localSftpException )
    {
      XtToolkit.dialogError( "Error while reading SFTP directory \"" + currentPath + "\":\n" + LogUtils.describeThrowable( localSftpException ), dialog );
      localSftpException.printStackTrace();
      return null;
    }
    rows = new ArrayList<RemoteFileEntry>( entries.size() );
    
    String name = null;
    boolean directory = false;
    String size = null;
    long cal = 0;
    String link = null;
    Date refDate = null;
    SimpleDateFormat sdf = new SimpleDateFormat( "dd MMM yyyy HH:mm:ss" );
    for ( ChannelSftp.LsEntry entry : entries )
    {
      name = entry.getFilename();
      // '.' is always dropped and '..' only at the root, so every other directory keeps an entry
      // for going up.
      if ( name.equals( "." ) )
        continue;
      if ( ( currentPath.equals( "/" ) ) && ( name.equals( ".." ) ) )
        continue;
      SftpATTRS attrs = entry.getAttrs();
      if ( attrs.isLink() )
      {
        String linkPath = currentPath + "/" + name;
        
        // resolve the link target to find out whether it is a directory
        try
        {
          // A relative link target is resolved against currentPath, and stat follows the target to
          // get its directory flag; if this fails, the error is printed and the row is still
          // added.
          link = sftp.readlink( linkPath );
          if ( !link.startsWith( "/" ) )
            link = currentPath + "/" + link;
          directory = sftp.stat( link ).isDir();
        }
        catch ( SftpException localSftpException3 )
        {
          System.err.println( "Can't read link [" + linkPath + "]: " + localSftpException3 );
        }
      }
      else
      {
        link = null;
        directory = attrs.isDir();
      }
      cal = attrs.getSize();
      // getMTime is in seconds since the epoch, hence the factor of 1000 for Date's milliseconds.
      refDate = new Date( attrs.getMTime() * 1000L );
      // Directories of size 0 show a blank size; everything else goes through LogUtils.formatSize.
      if ( ( directory ) && ( cal == 0L ) )
        size = "";
      else
        size = LogUtils.formatSize( cal, true );
      RemoteFileEntry row = new RemoteFileEntry( name, directory, size, sdf.format( refDate ), link );
      rows.add( row );
    }
    Collections.sort( rows, new RemoteFileComparator( this ) );
    return rows;
  }
  
  /**
   * A double-click navigates only when the selection holds no plain files: the first directory met
   * is entered, or '..' goes up, and the method returns. Otherwise directories are skipped and
   * file paths are built from currentPath without its trailing slash; for example, '/var/log/' and
   * 'a.log' give '/var/log/a.log'.
   */
  public final void selectEntries( List<RemoteFileEntry> paramList, boolean dblClick )
  {
    boolean hasFiles = false;
    for ( RemoteFileEntry entry : paramList )
    {
      if ( !entry.directory )
      {
        hasFiles = true;
        break;
      }
    }
    List<String> paths = new ArrayList<String>();
    
    for ( RemoteFileEntry entry : paramList )
    {
      String path = entry.name;
      String dir = currentPath.replaceFirst( "^(.*)\\/$", "$1" );
      if ( !entry.directory )
      {
        paths.add( dir + "/" + path );
      }
      else if ( dblClick )
      {
        if ( hasFiles )
          continue;
        if ( path.equals( ".." ) )
        {
          goUp();
          return;
        }
        changeDirectory( dir + "/" + path );
        return;
      }
    }
    callback.onSelect( QuotedListUtils.joinQuotedList( paths ), dblClick );
  }
  
  /**
   * The new path is listed first, and currentPath is restored if that fails, so the table and
   * breadcrumbs change only for a readable directory; on success, the listing is read again to
   * fill the table.
   */
  final void changeDirectory( String target )
  {
    String prev = currentPath;
    currentPath = target;
    List<RemoteFileEntry> rows = readEntries();
    if ( rows == null )
    {
      currentPath = prev;
      return;
    }
    fileList.clearRows();
    fileList.setRows( readEntries() );
    fileList.reloadRows();
    updateBreadcrumbs();
    fileList.requestFocus();
  }
  
  /**
   * Splits currentPath on '/' into one label per segment, each holding the absolute path up to it,
   * with arrows between. For example, '/var/log' gives chunks '', 'var' and 'log', and labels '/'
   * (path '/'), 'var' ('/var') and 'log' ('/var/log'); the regex turns the leading '//' into '/'.
   * For '/', split returns no chunks, so a single '/' chunk is used.
   */
  private void updateBreadcrumbs()
  {
    breadcrumbPanel.removeAll();
    String[] chunks = currentPath.split( "/" );
    if ( chunks.length == 0 )
      chunks = new String[] { "/" };
    DirectoryLabel button = null;
    String path = "";
    for ( int i = 0; i < chunks.length; i++ )
    {
      String chunk = chunks[ i ];
      path = ( path + "/" + chunk ).replaceFirst( "^\\/\\/(.*)$", "/$1" );
      if ( chunk.equals( "" ) )
        chunk = "/";
      button = new DirectoryLabel( this, chunk );
      button.directory = path;
      breadcrumbPanel.add( button );
      if ( i != chunks.length - 1 )
        breadcrumbPanel.add( new JLabel( arrowIcon ) );
    }
    UiUtils.revalidate( breadcrumbPanel );
    UiUtils.revalidate( breadcrumbScroll );
    UiUtils.revalidate( dialog.getContentPane() );
    // The preferred height is set from breadcrumbHeight: 35 while the horizontal scroll bar is
    // visible and 20 otherwise.
    Dimension size = breadcrumbScroll.getPreferredSize();
    size.height = breadcrumbHeight();
    breadcrumbScroll.setPreferredSize( size );
  }
  
  final int breadcrumbHeight()
  {
    if ( ( breadcrumbScroll != null ) && ( breadcrumbScroll.getHorizontalScrollBar().isVisible() ) )
      return 35;
    return 20;
  }
  
  /**
   * At the root, it beeps and stays put. Otherwise it strips one trailing slash and cuts at the
   * last '/': '/var/log' gives '/var', '/var' gives '/', and a path with no slash such as 'home'
   * gives 'home/..'.
   */
  public final void goUp()
  {
    if ( currentPath.equals( "/" ) )
    {
      LogUtils.beep2();
      return;
    }
    String dir = currentPath.replaceFirst( "^(.*)\\/$", "$1" );
    int i = dir.lastIndexOf( '/' );
    if ( i == -1 )
      dir = dir + "/..";
    else if ( i == 0 )
      dir = "/";
    else
      dir = dir.substring( 0, i );
    changeDirectory( dir );
  }

  /**
   * Assigned in the constructor before updateBreadcrumbs first builds the labels.
   */
  MouseListener pathMouseListener = null;

  public final EntryTable getFileList()
  {
    return fileList;
  }
}
