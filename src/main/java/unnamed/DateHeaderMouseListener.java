/*
 * Mouse listener that opens the controller's value picker on a left click with no Alt, Ctrl or
 * Shift, and only while the controller's filter type is DATE; anything else does nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DateHeaderMouseListener extends MouseAdapter
{
    private SearchController dateSorter;
    
    DateHeaderMouseListener(final SearchController controller)
    {
        dateSorter = controller;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent e)
    {
        // Only plain left clicks on the date column
        if (e.getButton() == MouseEvent.BUTTON1
            && dateSorter.getFilterType() == FilterType.DATE
            && !e.isAltDown() && !e.isControlDown() && !e.isShiftDown()){dateSorter.showValuePicker();}
    }
}
