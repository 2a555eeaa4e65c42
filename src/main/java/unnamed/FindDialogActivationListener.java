/*
 * Refreshes the find dialog each time its window is activated. The three scope buttons get labels
 * with the current count of all entries, filtered entries and selected table rows. The
 * selected-rows scope is disabled when no rows are selected, and if it was chosen, the all-entries
 * scope is chosen instead. The search combo is refilled from AppConfig's recent searches.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import com.tortaria.logmx.AppConfig;

final class FindDialogActivationListener extends WindowAdapter {
  private ComboPanel owner;

  FindDialogActivationListener(ComboPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void windowActivated(WindowEvent e) {
    this.owner.allScopeButton.setText(UiUtils.formatTabTitle(
        "All file entries",
        this.owner.app.getEntries().size(), this.owner.allScopeButton.isEnabled()));

    this.owner.displayedScopeButton.setText(UiUtils.formatTabTitle(
        "Displayed entries", this.owner.app.getFilteredEntries().size(),
        this.owner.displayedScopeButton.isEnabled()));
    
    int nSelectedRows = this.owner.app.getEntryTable().getSelectedRowCount();
    this.owner.selectedScopeButton.setEnabled(nSelectedRows != 0);
    this.owner.selectedScopeButton.setText(UiUtils.formatTabTitle(
        "Selected entries", nSelectedRows, this.owner.selectedScopeButton.isEnabled()));

    if (nSelectedRows == 0 && this.owner.selectedScopeButton.isSelected())
      this.owner.allScopeButton.setSelected(true);

    // The typed text is captured before the items are replaced and is put back into both the
    // editor and the selection afterwards.
    String s = this.owner.getSearchText();
    this.owner.searchCombo.requestFocus();
    this.owner.searchCombo.getEditor().selectAll();
    this.owner.searchCombo.removeAllItems();
    DefaultComboBoxModel model = (DefaultComboBoxModel) this.owner.searchCombo.getModel();

    for (String s1 : (List<String>) AppConfig.getRecentSearches()) {
      model.addElement(s1);
    }
    this.owner.searchCombo.getEditor().setItem(s);
    this.owner.searchCombo.setSelectedItem(s);
  }
}
