package unnamed;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Scroll pane containing a read-only word-wrapping text area with the background of a panel.
 */
final class WrappedTextAreaScrollPane
	extends JScrollPane
{

	
	/** 
	 * Creates a new wrapped text area scroll pane with the specified text.
	 */
	public WrappedTextAreaScrollPane (String p_sText)
	{
		// The two numbers are the row and column count of the text area, which sets its preferred
		// size inside the scroll pane.
		super (20, 31);

		JTextArea v_objTextArea = new CompactTextArea (this, p_sText);

		// The background is copied from a fresh panel so the read-only text blends in with the
		// surrounding dialog.
		v_objTextArea.setBackground (
			new JPanel ().getBackground ());
		v_objTextArea.setEditable (false);
		v_objTextArea.setLineWrap (true);
		v_objTextArea.setWrapStyleWord (true);
		setViewportView (v_objTextArea);
	}


}
