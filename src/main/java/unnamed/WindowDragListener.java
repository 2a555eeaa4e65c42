/*
 * Lets the user drag a window by pressing and dragging on a component. A press records the
 * pointer's screen position and the window's location. Each later drag moves the window by the
 * pointer's offset since that press.
 */
package unnamed;

import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

final class WindowDragListener extends MouseInputAdapter
{
	private JComponent component   ;
	private DayNavigator windowHolder;
	
	/**
	 * Screen coordinates of the last press. While it is null, drags do nothing.
	 */
	private Point pressPoint = null;
	private Point originPoint = null;
	
	WindowDragListener(DayNavigator windowHolder, JComponent component, DayNavigator owner)
	{
		super();
		this.component = component;
		this.windowHolder = owner;
	}
	
	@Override
	public final void mousePressed(MouseEvent e)
	{
		try
		{
			final Point point = component.getLocationOnScreen();
			
			pressPoint = e.getPoint();
			// The event point is relative to the component, so adding the component's screen
			// origin makes it a screen point.
			pressPoint.translate(point.x, point.y);
			
			// getLocationOnScreen throws IllegalComponentStateException when the component is not
			// showing, and the press is then ignored.
			originPoint = windowHolder.owner.getLocation();
		}
		catch (IllegalComponentStateException ex)
		{
		}
	}
	
	@Override
	public final void mouseDragged(MouseEvent e)
	{
		if (pressPoint == null)
			return;
		
		try
		{
			final Point point = component.getLocationOnScreen();
			final Point dragPoint = e.getPoint();
			dragPoint.translate(point.x, point.y);
			
			// Example: window at (100, 50), press at screen (300, 200), drag at (320, 190) gives a
			// new location of (120, 40).
			final Point p = new Point(
				originPoint.x + (dragPoint.x - pressPoint.x),
				originPoint.y + (dragPoint.y - pressPoint.y));
			
			windowHolder.owner.setLocation(p);
		}
		catch (IllegalComponentStateException ex)
		{
		}
	}
}
