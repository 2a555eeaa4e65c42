package com.tortaria.logmx.business;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public final class LevelTreeNode extends DefaultMutableTreeNode {

    /**
     * When true, this node's tick is filled.
     */
    private boolean checked = true;
    
    /**
     * When true, this node is expanded.
     */
    private boolean expanded = false;
    
    /**
     * Dirty flag, set by markDirty().
     */
    private boolean dirty = false;
    
    /**
     * Tells whether this node is marked as semi-checked.
     */
    private boolean partial = false;

    private SelectionStore selectionStore = null;

    public LevelTreeNode(String userObject, SelectionStore s) {
        super(new NodeData(userObject), true);
        this.selectionStore = s;
    }
    
    /**
     * Sets this node's tick, optionally updates the selection store and
     * the children, then recomputes the partial flag of this node and
     * of its parents.
     *  
     * @param theChecked true when new tick state is to be filled.
     * @param recurse when true, applies the state to all children.
     * @param updateStore when true, SelectionStore selection state is updated.
     * @param refreshStore when true, calls refilterTab() within SelectionStore.  
     */
    public final void setChecked(boolean theChecked, boolean recurse, 
        boolean updateStore, boolean refreshStore) {

        // The flag is set first so the partial checks below compare against the new state.
        this.checked = theChecked;

        if (updateStore && selectionStore != null) {
            String path = getNodePath(this);
            if (theChecked) {
                // Path is computed from the current tree position, so the node must be attached
                // before the store is updated.
                if (refreshStore) this.selectionStore.selectPath(path);
                else this.selectionStore.addSilently(path);
            }
            else {
                if (refreshStore) this.selectionStore.deselectPath(path);
                else this.selectionStore.removeSilently(path);
            }
        }

        if (recurse && this.children != null) {
            Enumeration e = this.children.elements();
            while (e.hasMoreElements()) {
                LevelTreeNode child = (LevelTreeNode) e.nextElement();
                // Children always refresh the store when updating it, whatever refreshStore was.
                child.setChecked(theChecked, true, updateStore, true);
            }
        }
        
        // partial when any child is partial or differs from this node
        if (this.children != null) {
            // Recomputed only when children exist; a leaf keeps its previous partial value.
            this.partial = false;
            Enumeration e = this.children.elements();
            while (e.hasMoreElements()) {  
                LevelTreeNode child = (LevelTreeNode) e.nextElement();
                if (child.partial || child.checked != this.checked) {
                    this.partial = true;
                    break;
                }            
            }
        }
        
        // update parent status
        updateParentState(this);
        
    }
    
    /**
     * Update parents of this node, based on this node checkbox state and 
     * children checkbox states.
     * @param node
     */
    private static void updateParentState(LevelTreeNode node) {
        LevelTreeNode parent = (LevelTreeNode) node.getParent();
        if (parent == null) return;
        boolean firstChkd = node.checked;
        // A parent whose own tick differs from this node is already partial without looking at
        // siblings.
        boolean pl = parent.checked != firstChkd;
        Enumeration e = parent.children.elements();
        while (e.hasMoreElements() && !pl) {  
            LevelTreeNode nextChild = (LevelTreeNode) e.nextElement();
            if (nextChild.partial || nextChild.checked != firstChkd) {
                pl = true;
                break;
            }            
        }
        parent.partial = pl;
        updateParentState(parent);
    }

    public final boolean isChecked() {
        return this.checked;
    }
    
    public final boolean isExpanded() {
        return this.expanded;
    }
    
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    
    /**
     * Copies this node without its children. Keeps checkbox state.
     */
    public final Object clone() {
        LevelTreeNode newNode = new LevelTreeNode(
            ((NodeData) this.getUserObject()).getName(), selectionStore);
        ((NodeData) newNode.getUserObject()).setLabel(
            ((NodeData) this.getUserObject()).getLabel());
        ((NodeData) newNode.getUserObject()).setTooltip(
            ((NodeData) this.getUserObject()).getTooltip());
        // Registers the copy's path in the store silently; at this point the copy has no parent,
        // so its path is empty.
        newNode.setChecked(this.checked, false, true, false);
        return newNode;
    }

    /**
     * Returns unique path for given node.
     * Path is made of node user object's IDs separated by dots.
     * @return PathId in the form &quot;&lt;id&gt;.&lt;id&gt;...&quot;
     */
    public static final String getNodePath(LevelTreeNode node) {
        String path = "";
        TreeNode[] pathNodes = node.getPath();
        // Starts at 1 to leave out the root, whose id is never part of the path.
        for (int i = 1; i < pathNodes.length; i++) {
            if (i != 1) path += ".";
            path += ((NodeData) ((LevelTreeNode) 
                pathNodes[i]).getUserObject()).getName();
        }
        return path;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void markDirty(boolean isDirty) {
        // Always sets true; the argument is ignored.
        this.dirty = true;;
    }
    
    public final boolean isPartial() {
        return this.partial;
    }

}
