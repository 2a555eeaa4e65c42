package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class TimelineTooltipListener
extends MouseMotionAdapter
{
	private EntryMarkerBar timeline;
	
	TimelineTooltipListener(EntryMarkerBar owner)
	{
		super();
		this.timeline = owner;
	}
	
	@Override
	public final void mouseMoved( MouseEvent e )
	{
		// The cursor, tooltip and marker state are reset on every move, so each zone sets only
		// what applies to it.
		this.timeline.setCursor( Cursor.getDefaultCursor() );
		this.timeline.setToolTipText( null );
		EntryMarkerBar.clearHoveredMarker( this.timeline, null );
		
		// get position in timeline
		final int pos = e.getY();
		// Zones by y: below 16 the outline filter, 16 to 30 the text from countsTooltip, 31 and
		// beyond the marker area.
		if ( pos < 16 ) // outline filter
		{
			this.timeline.setToolTipText( "Outline filter" );
		}
		else if ( pos < 31 )
		{
			this.timeline.setToolTipText( EntryMarkerBar.countsTooltip( this.timeline ) );
		}
		else // markers
		{
			// get index and search range
			final int index = ( ( pos-31 )*512 )/this.timeline.getMarkerAreaHeight();
			// Maps the y offset in the marker area onto 0-512. Example: height 256 and y 159 give
			// index 256 and range 1536/256 = 6 index units, about 3 pixels. Needs
			// getMarkerAreaHeight() > 0.
			final int range = 1536/this.timeline.getMarkerAreaHeight();
			
			// stop at the first marker kind that matches
			boolean hit = false;
			// Marker kinds are tried in priority order found, marked, errors, warnings; the first
			// hit stops the search.
			if ( this.timeline.showFound )
			{
				hit = EntryMarkerBar.hoverMarkerNear( this.timeline, index, range, this.timeline.found.iterator(), "found" );
			}
			if ( !hit && this.timeline.showMarked )
			{
				hit = EntryMarkerBar.hoverMarkerNear( this.timeline, index, range, this.timeline.marked.iterator(), "marked" );
			}
			if ( !hit && this.timeline.showErrors )
			{
				hit = EntryMarkerBar.hoverMarkerNear( this.timeline, index, range, this.timeline.errors.iterator(), "Error" );
			}
			if ( !hit && this.timeline.showWarnings )
			{
				EntryMarkerBar.hoverMarkerNear( this.timeline, index, range, this.timeline.warnings.iterator(), "Warning" );
			}
		}
	}
}
