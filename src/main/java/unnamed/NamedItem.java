package unnamed;

import java.awt.Color;

/** Draggable item with a label. */
public final class NamedItem extends DragBox {
    /** Item constant value. */
    private String value = null;

    /** Constructor. */
    public NamedItem (String labelText) {
        this (labelText, null);
    }

    /** Constructor; the second argument is ignored. */
    private NamedItem (String labelText, String pattern) {
        super (DragBox.RED, DragBox.LIGHT_RED, Color.RED, DragBox.RED);
        setText (labelText);
        // The value starts null whatever pattern was passed; setValue sets it later.
        value = null;
    }

    /** Returns the item value. */
    public final String getValue () {
        return value;
    }

    /** Sets the item value. */
    public final void setValue (String v) {
        value = v;
    }

}
