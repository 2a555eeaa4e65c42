package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

final class PreferredSizePanel extends JPanel {

    private SearchController owner;

    PreferredSizePanel(SearchController owner) {

        super();
        this.owner = owner;
    }

    /**
    * Uses the preferred size of the owner's AND/OR combo.
    */
    @Override
    public final Dimension getPreferredSize() {

        // The size comes from the combo, whatever this panel contains.
        return owner.andOrCombo.getPreferredSize();
    }
}
