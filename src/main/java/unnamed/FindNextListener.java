/*
 * Searches for the panel's text with its case-sensitivity choice and shows the outcome in the
 * status label: not found, wrapped back to the start, or empty text for a plain match.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FindNextListener implements ActionListener
{
   FindNextListener(SearchPanel p) { this.panel = p; }
   
   public final void actionPerformed(ActionEvent event)
   {
      SearchResult result = panel.owner.findNext(panel.searchField.getText(), panel.caseSensitiveBox.isSelected(), true);
      if (result == SearchResult.NO_TEXT_FOUND)
         panel.statusLabel.setText("Text not found");
      else if (result == SearchResult.TEXT_FOUND_WITH_WRAP)
         panel.statusLabel.setText("End reached, going back");
      else
         panel.statusLabel.setText("");
   }
   
   private SearchPanel panel;
}
