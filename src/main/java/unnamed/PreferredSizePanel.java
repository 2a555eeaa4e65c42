package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

final class PreferredSizePanel extends JPanel {

    private SettingsToggle owner;

    PreferredSizePanel(SettingsToggle owner) {

        super();
        this.owner = owner;
    }

    /**
    * Uses the preferred size of the owner's content panel.
    */
    @Override
    public final Dimension getPreferredSize() {

        return owner.contentPanel.getPreferredSize();
    }
}
