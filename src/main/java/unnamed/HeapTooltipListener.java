/*
 * Rebuilds the flush button's HTML tooltip on each mouse move it receives, from the LogPanel's
 * current heap figures.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class HeapTooltipListener extends MouseMotionAdapter
{
  private LogPanel heapInfo;
  
  HeapTooltipListener( LogPanel paramLogPanel)
  {
    this.heapInfo = paramLogPanel;
  }
  
  public final void mouseMoved( MouseEvent paramMouseEvent )
  {
    String formatSize1 = LogUtils.formatSize( this.heapInfo.usedMemory, true );
    String formatSize2 = LogUtils.formatSize( this.heapInfo.totalMemory, false );
    String formatSize3 = LogUtils.formatSize( this.heapInfo.maxMemory, false );
    String formatSize4 = this.heapInfo.previousUsed > 0L ? LogUtils.formatSize( this.heapInfo.previousUsed, true ) : " &lt;none&gt;";
    String formatSize5 = this.heapInfo.previousTotal > 0L ? LogUtils.formatSize( this.heapInfo.previousTotal, true ) : " &lt;none&gt;";
    String msg = "<HTML><B>Heap usage: </B>" + formatSize1 + "<BR><B>Heap total: </B>" + formatSize2 + "<BR><B>Heap max: </B>" + formatSize3 + "<BR><B>Mark 'used': </B>" + formatSize4 + "<BR><B>Mark 'total': </B>" + formatSize5 + "</HTML>";
    
    this.heapInfo.flushButton.setToolTipText( msg );
  }
}
