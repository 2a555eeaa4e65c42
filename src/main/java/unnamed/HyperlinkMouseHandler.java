/*
 * Mouse handler for the alerts window's text pane that treats character runs carrying an HTML href
 * attribute as links. On a move it sets a tooltip and switches between the owner's hand cursor and
 * default cursor. On a click it fetches the log entry held weakly under ENTRY_KEY on the same run.
 * It then opens that entry through AlertsWindow.openEntryLink, or shows a warning when the entry
 * has already been reclaimed.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.ref.WeakReference;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

final class HyperlinkMouseHandler extends MouseAdapter implements MouseMotionListener
{
	private AlertsWindow	owner	= null;

	HyperlinkMouseHandler( AlertsWindow owner )
	{
		super();
		this.owner = owner;
	}

	public final void mouseMoved( MouseEvent me )
	{
		Point point = new Point( me.getX(), me.getY() );
		// viewToModel maps the mouse point to a document offset; a negative result means no
		// position, so any tooltip is cleared.
		int pos = owner.textPane.viewToModel( point );
		if ( pos < 0 )
		{
			owner.textPane.setToolTipText( null );
			return;
		}
		Document	doc = owner.textPane.getDocument();
		// Character attributes are read only from a DefaultStyledDocument; for any other document
		// type the handler does nothing.
		if ( !( doc instanceof DefaultStyledDocument ) ) return;
		DefaultStyledDocument dsDoc = ( DefaultStyledDocument ) doc;
		Element charElem = dsDoc.getCharacterElement( pos );
		AttributeSet attrs = charElem.getAttributes();
		String href = ( String ) attrs.getAttribute( HTML.Attribute.HREF );
		if ( href != null )
		{
			owner.textPane.setToolTipText( "Go to this entry" );
			// The cursor is replaced only when it differs, which avoids a setCursor call on every
			// mouse move over the same link.
			if ( owner.textPane.getCursor() != owner.handCursor )
				owner.textPane.setCursor( owner.handCursor );
		}
		else
		{
			owner.textPane.setToolTipText( null );
			if ( owner.textPane.getCursor() != owner.defaultCursor )
				owner.textPane.setCursor( owner.defaultCursor );
		}
	}

	/**
	 * Drags are ignored; only plain moves update the link feedback.
	 */
	public final void mouseDragged( MouseEvent me )
	{}

	public final void mouseClicked( MouseEvent me )
	{
		Point point = new Point( me.getX(), me.getY() );
		int pos = owner.textPane.viewToModel( point );
		if ( pos < 0 ) return;
		Document	doc = owner.textPane.getDocument();
		if ( !( doc instanceof DefaultStyledDocument ) ) return;
		DefaultStyledDocument dsDoc = ( DefaultStyledDocument ) doc;
		Element charElem = dsDoc.getCharacterElement( pos );
		AttributeSet attrs = charElem.getAttributes();
		String href = ( String ) attrs.getAttribute( HTML.Attribute.HREF );
		if ( href == null ) return;
		// fetch entry
		final WeakReference weakReference = ( WeakReference ) attrs.getAttribute( AlertsWindow.ENTRY_KEY );
		// The entry is held only through a weak reference, so it can be reclaimed once nothing
		// else keeps it, and get() then returns null.
		LogEntry entry = ( LogEntry ) weakReference.get();
		if ( entry == null )
		{
			StringBuilder sb = new StringBuilder();
			sb.append( "Entry is no more accessible." );
			sb.append( "\n\n" );
			sb.append( "Either entry is no more present in file or it is no more displayed " );
			sb.append( "\n" );
			sb.append( "in LogMX due to AutoRefresh entries limit you specified." );
			sb.append( "\n\n" );
			sb.append( "You will find details for this entry in Alerts window (e.g. its date, level, message, ...)" );
			XtToolkit.dialogWarning( sb.toString(), owner );
			return;
		}
		AlertsWindow.openEntryLink( owner, href, entry );
	}
}
