/*
 * Lets the keyboard toggle the selected level tree node: Delete unchecks it and Insert checks it,
 * each only when the state would actually change.
 */
package unnamed;

import com.tortaria.logmx.business.LevelTreeNode;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.TreePath;

public final class TreeKeyAdapter extends KeyAdapter {
	private ComponentRoot tree = null;

	public TreeKeyAdapter(ComponentRoot tree) {
		this.tree = tree;
	}

	@Override
	public final void keyPressed(KeyEvent event) {
		if (event == null) {
			return;
		}

		// Delete hides the selected node, Insert shows it
		boolean deletePressed = event.getKeyCode() == KeyEvent.VK_DELETE;
		boolean insertPressed = event.getKeyCode() == KeyEvent.VK_INSERT;
		// Any other key returns here without reaching the superclass handler.
		if (!deletePressed && !insertPressed) {
			return;
		}

		TreePath path;
		if ((path = this.tree.getSelectionPath()) != null) {
			LevelTreeNode node;
			if ((node = (LevelTreeNode) path.getLastPathComponent()) == null) {
				return;
			}

			if (deletePressed) {
				// setNodeChecked runs only on a real change, so repeated presses of the same key
				// do nothing more.
				if (node.isChecked()) {
					this.tree.setNodeChecked(node, false, true);
				}
			} else if (insertPressed) {
				if (!node.isChecked()) {
					this.tree.setNodeChecked(node, true, true);
				}
			}
		}

		super.keyPressed(event);
	}
}
