package unnamed;

import java.awt.Dimension;

import javax.swing.JComboBox;

final class WideComboBox extends JComboBox {
    /** Constructor. */
    WideComboBox (OpenFileDialog dialog) {
    }

    /** Makes sure the box is wide enough.
     * @return Preferred dimension. */
    @Override
    public final Dimension getPreferredSize () {
        Dimension size = super.getPreferredSize ();
        // Never narrower than 180 pixels, however short the items are.
        size.width = Math.max (size.width, 180);
        return size;
    }

}
