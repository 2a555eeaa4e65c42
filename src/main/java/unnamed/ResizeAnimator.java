/*
 * Background thread that widens a ContentFrame in 20 steps, adding incWidth every 25 ms at a fixed
 * height, so a start of 300 and a step of 10 end at 500 after about half a second. It then makes
 * the frame's contentPane field visible and revalidates the frame and its content pane;
 * interruptions are ignored and the steps continue.
 */
package unnamed;

final class ResizeAnimator extends Thread
{
  private int           startWidth   = 0;
  private int           incWidth     = 0;
  private int           height       = 0;
  private ContentFrame  dialog       = null;


  ResizeAnimator( ContentFrame dialog, String threadName, int startWidth, int incWidth, int height )
  {
    super( threadName );

    this.dialog = dialog;
    this.startWidth = startWidth;
    this.incWidth = incWidth;
    this.height = height;
  }

  @Override
  public final void run()
  {
    int w = this.startWidth;
    int numSteps = 20;
    int stepTime = 25;
    int i;
    for ( i = 1; i <= numSteps; ++i )
    {
      w += this.incWidth;
      this.dialog.setSize( w, this.height );
      try
      {
        sleep( stepTime );
      }
      catch ( InterruptedException e )
      {
      }
    }

    this.dialog.contentPane.setVisible( true );
    this.dialog.invalidate();
    this.dialog.validate();
    this.dialog.doLayout();
    this.dialog.getContentPane().invalidate();
    this.dialog.getContentPane().validate();
    this.dialog.getContentPane().doLayout();

  }
}
