/*
 * A single help window that shows HTML pages in a read-only editor pane with back and forward
 * navigation. show() creates the one instance, or retitles and refreshes it, then places it to the
 * right of the calling window. openPage() loads a URL, records it in a list-based history whose
 * index goBack() and goForward() move, and on any load failure shows a fallback page and an error
 * dialog. The navigation buttons are re-enabled from the history index after every load.
 */
package unnamed;

import com.tortaria.logmx.LogMX;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.NoRouteToHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class HelpFrame
  extends JFrame
{
  /**
   * The shared instance, created on the first show() and reused afterwards.
   */
  private static HelpFrame instance = null;
  private JEditorPane editorPane = null;
  private HelpToolbar navigationBar = null;
  boolean initialLoad = true;
  String helpFile = null;
  private String currentUrl = null;
  
  private static final String urlNotFoundPage = LogMX.getHelpDir() + "url-not-found.html";
  public static final String dateFormatPage = LogMX.getHelpDir() + "date-format.html";
  private List history = new ArrayList();
  private int historyIndex = -1;
  
  
  private HelpFrame( String paramString1, String paramString2 )
  {
    super( "LogMX help > " + paramString1 );
    this.helpFile = toFileUrl( paramString2 );
    this.navigationBar = new HelpToolbar( this );
    this.navigationBar.alwaysOnTopButton.setSelected( true );
    setOnTop( true );
    this.editorPane = new JEditorPane();
    this.editorPane.setEditable( false );
    this.editorPane.setOpaque( false );
    this.editorPane.setBorder( BorderFactory.createLineBorder( Color.WHITE, 3 ) );
    this.editorPane.setBackground( Color.WHITE );
    this.editorPane.addHyperlinkListener( new HtmlLinkListener( this ) );
    getContentPane().setLayout( new BorderLayout( 0, 0 ) );
    getContentPane().add( this.navigationBar, "North" );
    getContentPane().add( new JScrollPane( this.editorPane ), "Center" );
    setIconImage( MainFrame.getInstance().getIconImage() );
    setSize( 640, 480 );
    addWindowListener( new ActivationListener( this ) );
  }
  
  
  /**
   * Turns a path into a file: URL with forward slashes; for example, an absolute
   * C:\app\help\a.html becomes file:C:/app/help/a.html.
   */
  private static final String toFileUrl( String paramString )
  {
    File localFile = new File( paramString );
    String str = localFile.getAbsolutePath().replaceAll( "\\\\", "/" );
    return "file:" + str;
  }
  

  
  public static void show( Window paramWindow, String paramString1, String paramString2 )
  {
    if ( instance == null )
      instance = new HelpFrame( paramString1, paramString2 );
    else
    {
      instance.setTitle( "LogMX help > " + paramString1 );
      instance.helpFile = toFileUrl( paramString2 );
      instance.refresh();
    }
    // Places the frame 10 pixels right of the caller with the same top and height, reaching to the
    // screen's right edge; if less than 300 pixels remain, it is shifted left to be 300 wide. For
    // example, a caller at x=1200 with width 500 on a 1920 screen gives i=1710 and k=210, so i
    // becomes 1620 and k becomes 300.
    int i = paramWindow.getX() + paramWindow.getWidth() + 10;
    int j = paramWindow.getY();
    int k = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth() - i;
    int m = paramWindow.getHeight();
    if ( k < 300 )
    {
      i -= 300 - k;
      k = 300;
    }
    instance.setBounds( i, j, k, m );
    instance.setVisible( true );
  }
  
  
  public final void refresh()
  {
    SwingUtilities.invokeLater( new RefreshTask( this ) );
  }
  
  public final void openPage( String paramString, boolean isHelpFile, boolean recordHistory )
  {
    String str = null;
    // Anchor jumps within the current page and history replays (recordHistory false) are not
    // recorded; reloading the current URL leaves the history unchanged.
    if ( ( !paramString.startsWith( this.currentUrl + "#" ) ) && (recordHistory ))
    {
      if ( ( paramString == null ) || ( !paramString.equals( this.currentUrl ) ) )
        instance.addToHistory( paramString );
      this.currentUrl = paramString;
    }
    try
    {
      this.editorPane.setPage( paramString );
    }
    catch ( NoRouteToHostException localNoRouteToHostException )
    {
      str = "Unable to open URL:\n" + paramString + "\n\n" + "(NoRouteToHostException: " + localNoRouteToHostException + ")";
    }
    catch ( IOException localIOException )
    {
      if (isHelpFile )
        str = "Unable to open help file \"" + paramString + "\".\n" + "Please check your LogMX install.";
      else
        str = "Unable to open URL:\n" + paramString + "\n\n" + "(IOException: " + localIOException + ")";
    }
    catch ( Throwable paramStringTerm1 )
    {
      str = "Unable to open URL:\n" + paramString + "\n\n" + paramStringTerm1;
    }
    // On any failure, the not-found page replaces the content and the error goes to a dialog; if
    // that page also fails to load, the failure is only printed.
    if ( str != null )
    {
      try
      {
        this.editorPane.setPage( toFileUrl( urlNotFoundPage ) );
      }
      catch ( IOException localIOException2 )
      {
        localIOException2.printStackTrace();
      }
      XtToolkit.dialogError( str, this );
    }
    // Back is disabled at the first history entry and forward at the last.
    this.navigationBar.previousButton.setEnabled( this.historyIndex != 0 );
    this.navigationBar.nextButton.setEnabled( this.historyIndex != this.history.size() - 1 );
  }
  
  /**
   * Call only while an earlier entry exists, since at index 0 get(-1) throws; the replay does not
   * add to the history.
   */
  public final void goBack()
  {
    this.historyIndex -= 1;
    openPage( (String)this.history.get( this.historyIndex ), false, false );
  }
  
  public final void goForward()
  {
    this.historyIndex += 1;
    openPage( (String)this.history.get( this.historyIndex ), false, false );
  }
  
  /**
   * Drops every entry after the current index before appending, so forward pages are forgotten.
   * For example, history [a,b,c] at index 0 gives k=2; b and c are removed, then d is added,
   * giving [a,d] with index 1.
   */
  private void addToHistory( String paramString )
  {
    if ( this.history.size() - 1 > this.historyIndex )
    {
      int k= this.history.size() - ( this.historyIndex + 1 );
      for ( int m= 1; m <= k; m++ )
        this.history.remove( this.historyIndex + 1 );
    }
    this.history.add( paramString );
    this.historyIndex += 1;
  }
  

  
  /**
   * If setAlwaysOnTop throws SecurityException, the exception is printed and the window keeps its
   * current state.
   */
  public final void setOnTop( boolean paramBoolean )
  {
    try
    {
      setAlwaysOnTop( paramBoolean );
    }
    catch ( SecurityException localSecurityException )
    {
      localSecurityException.printStackTrace();
    }
  }

}
