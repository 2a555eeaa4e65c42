/*
 * On each mouse move, finds the tab index under the pointer, uses that tab's title as tooltip, and
 * tracks the hovered tab.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Displays tooltips for the tab under the mouse.
 */
final class TooltipMouseMotionListener extends MouseMotionAdapter
{
	private SettingsTabBar view;


	TooltipMouseMotionListener(SettingsTabBar view)
	{
		this.view = view;
	}
	
	
	@Override
	public final void mouseMoved(MouseEvent event)
	{
		int i = SettingsTabBar.tabAt(event.getX(), event.getY());

		// Any index outside the titles array clears the tooltip.
		if(i >= 0 && i < SettingsTabBar.tabTitles.length)
		{
			view.setToolTipText(SettingsTabBar.tabTitles[i]);
		}
		else
		{
			view.setToolTipText(null);
		}

		// Repaints only when the hovered tab changes, not on every move within one tab.
		if(i != view.hoveredTab)
		{
			view.hoveredTab = i;
			view.repaint();
		}
	}
}
