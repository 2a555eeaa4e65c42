package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FindPreviousListener implements ActionListener
{
   /**
    * The panel's owner, search field, checkbox and status label are read on every event, so they
    * must exist before the first click.
    */
   FindPreviousListener(SearchPanel p) { this.panel = p; }
   
   public final void actionPerformed(ActionEvent event)
   {
      // Searches backward with the case option from the checkbox; the status label reports no match
      // or a wrap to the end, and is cleared otherwise.
      SearchResult result = panel.owner.findPrevious(panel.searchField.getText(), panel.caseSensitiveBox.isSelected(), true);
      if (result == SearchResult.NO_TEXT_FOUND)
         panel.statusLabel.setText("Text not found");
      else if (result == SearchResult.TEXT_FOUND_WITH_WRAP)
         panel.statusLabel.setText("Beginning reached, going to end");
      else
         panel.statusLabel.setText("");
   }
   
   private SearchPanel panel;
}
