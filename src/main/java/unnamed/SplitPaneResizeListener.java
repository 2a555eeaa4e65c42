/*
 * On every property change, sets the file list's preferred size to its minimum width and the
 * frame's listHeight. If the tab bar is scrolling right and the absolute divider location is above
 * 4, as with 250, it also resets the tab bar's scroll; a location of -1 gives 1 and leaves the
 * scroll alone.
 */
package unnamed;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class SplitPaneResizeListener implements PropertyChangeListener
{
    private MainFrame owner;

    SplitPaneResizeListener(MainFrame frame)
    {
        this.owner = frame;
    }

    public final void propertyChange(PropertyChangeEvent event)
    {
        MainFrame frame = this.owner;

        frame.fileList.setPreferredSize(new Dimension(
            frame.fileList.getMinimumSize().width, frame.listHeight));
        int dividerLocation;
        int distance;
        if (frame.tabBar.isScrollingRight()
            && (distance = (int) Math.abs((float) (dividerLocation = frame.mainSplit
                .getDividerLocation()))) > 4)
        {
            frame.tabBar.resetScroll();
        }
    }
}
