/*
 * Handles keys in the toolbar's search field. Enter opens the typed file through
 * LogMxToolBar.openTypedFile. Escape puts the placeholder text back, sets showingPlaceholder to
 * false, repaints the field and moves focus to the entry table.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class InlineEditKeyListener extends KeyAdapter
{
    private LogMxToolBar editor;

    InlineEditKeyListener(LogMxToolBar toolBar)
    {
        super();
        this.editor = toolBar;
    }

    @Override
    public final void keyPressed(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
        {
            LogMxToolBar.openTypedFile(this.editor);
        }
        else if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            this.editor.searchField.setText(
                this.editor.placeholderText);
            this.editor.showingPlaceholder = false;
            this.editor.searchField.repaint();
            this.editor.window.getEntryTable().requestFocus();
        }
    }
}
