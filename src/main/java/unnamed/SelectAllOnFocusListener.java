package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Each time focus is gained, selects all text of the owner's max-time field, so typing replaces
 * the previous value.
 */
final class SelectAllOnFocusListener extends FocusAdapter {

    private FileLoader owner;

    SelectAllOnFocusListener(FileLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent evt) {

        owner.maxTimeField.selectAll();
    }
}
