/*
 * A JTextArea seeded with the initial text that always asks a scroll pane for a 10 by 70 pixel
 * viewport, whatever its content.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JTextArea;

final class CompactTextArea extends JTextArea {

    CompactTextArea(WrappedTextAreaScrollPane parent, String initialValue) {

        super(initialValue);
    }// CompactTextArea


    public final Dimension getPreferredScrollableViewportSize() {

        return new Dimension(10, 70);
    }// getPreferredScrollableViewportSize

}// CompactTextArea
