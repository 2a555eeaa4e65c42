package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousActionListener implements ActionListener {
    private Importer target;
    
    PreviousActionListener(Importer importer) {
        this.target = importer;
    }
    
    public final void actionPerformed(ActionEvent e) {
        // No bounds check here; showPage receives -1 when at the first index.
        target.showPage(target.page - 1);
    }
}
