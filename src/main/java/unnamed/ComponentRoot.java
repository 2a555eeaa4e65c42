package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelTreeNode;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.NodeData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Checkbox tree of the packages (and classes) of the entries of a tab. Each node is a
 * LevelTreeNode holding its entries in a NodeData; a node path is the dotted emitter name, and
 * the paths of the ticked nodes are kept in the tab's SelectionStore, which filters the entries.
 */
public final class ComponentRoot extends JTree implements TreeExpansionListener {

    /**
     * Kinds for lookup: CLASS matches nodes marked dirty, which createNode does only for classes;
     * PACKAGE matches the others; ANY matches either.
     */
    private static final int ANY = 0;
    private static final int PACKAGE = 1;
    private static final int CLASS = 2;

    private MainFrame frame;
    private FileContext context;
    private LevelTreeNode root;
    private TreePopupMenu popupMenu = null;
    /** Paths of every node made so far: a node made again on a known path keeps its stored tick. */
    private Set knownPaths = new HashSet();
    /** Paths of the nodes that were expanded before the tree was emptied. */
    private Set expandedPaths = new HashSet();

    public ComponentRoot(MainFrame frame, FileContext context) {
        // The root holds no emitter name and is hidden by setRootVisible(false) below.
        super(new DefaultTreeModel(new LevelTreeNode("<root>", context.fileBusiness)));
        this.frame = frame;
        this.context = context;
        this.root = (LevelTreeNode) getModel().getRoot();
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new TreeItemRenderer());
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // A JTree shows tooltips only once it is registered with the ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this);
        addMouseListener(new MouseHandler(this));
        addKeyListener(new TreeKeyAdapter(this));
        addTreeExpansionListener(this);
    }

    public final MainFrame getMainFrame() {
        return this.frame;
    }

    /**
     * The menu is made on first use: its icons come from the main toolbar, which does not exist
     * yet when the first tab is built.
     */
    public final TreePopupMenu getPopupMenu() {
        if (this.popupMenu == null) {
            this.popupMenu = new TreePopupMenu(this);
        }
        return this.popupMenu;
    }

    //--------------------------------------------------------------- ticks

    /**
     * Ticks or unticks a node and the classes of a package; with recursive, its whole subtree.
     * The tab is refiltered once at the end.
     */
    public final void setNodeChecked(LevelTreeNode node, boolean checked, boolean recursive) {
        // children first, so that each node computes its partial flag from final child states
        Enumeration e = node.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            LevelTreeNode n = (LevelTreeNode) e.nextElement();
            // Ticks the node itself, its whole subtree with recursive, and otherwise only its
            // direct class children.
            if (n == node || recursive || (n.isDirty() && n.getParent() == node)) {
                n.setChecked(checked, false, true, false);
            }
        }
        // The tab is refiltered once after all ticks, not once per node.
        this.frame.refilterTab(this.context);
        repaint();
    }

    /**
     * Ticks the node (with its classes, or with its whole subtree) and unticks all the others.
     */
    public final void showOnly(LevelTreeNode node, boolean withChildren) {
        Enumeration e = this.root.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            LevelTreeNode n = (LevelTreeNode) e.nextElement();
            if (n == this.root) {
                continue;
            }
            // isNodeAncestor(node) is true for node itself and all its descendants; without
            // withChildren, only node's direct classes join it.
            boolean show = n == node || (withChildren ? n.isNodeAncestor(node)
                : n.isDirty() && n.getParent() == node);
            n.setChecked(show, false, true, false);
        }
        this.frame.refilterTab(this.context);
        repaint();
    }

    /**
     * Every node but the root.
     */
    public final List getPackageNodes() {
        List nodes = new ArrayList();
        Enumeration e = this.root.preorderEnumeration();
        // Skips the root, which preorder always returns first.
        e.nextElement();
        while (e.hasMoreElements()) {
            nodes.add(e.nextElement());
        }
        return nodes;
    }

    //--------------------------------------------------------------- expansion

    public final void expandNode(LevelTreeNode node) {
        // Breadth-first, so each parent is expanded before its children.
        Enumeration e = node.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            LevelTreeNode n = (LevelTreeNode) e.nextElement();
            if (!n.isLeaf()) {
                expandPath(new TreePath(n.getPath()));
            }
        }
    }

    public final void collapseNode(LevelTreeNode node) {
        Enumeration e = node.depthFirstEnumeration();
        while (e.hasMoreElements()) {
            LevelTreeNode n = (LevelTreeNode) e.nextElement();
            if (!n.isLeaf()) {
                collapsePath(new TreePath(n.getPath()));
            }
        }
    }

    public final void expandAll() {
        // getRowCount grows as rows expand, so rows revealed by an earlier expansion are reached
        // too.
        for (int i = 0; i < getRowCount(); i++) {
            expandRow(i);
        }
    }

    public final void treeExpanded(TreeExpansionEvent event) {
        ((LevelTreeNode) event.getPath().getLastPathComponent()).setExpanded(true);
    }

    public final void treeCollapsed(TreeExpansionEvent event) {
        ((LevelTreeNode) event.getPath().getLastPathComponent()).setExpanded(false);
    }

    /**
     * Keeps the paths of the expanded nodes, so that nodes made again on them are expanded.
     */
    private void rememberExpanded() {
        // An empty tree keeps the paths already stored, so emptying it twice in a row does not
        // lose them.
        if (this.root.getChildCount() == 0) {
            return;
        }
        this.expandedPaths.clear();
        Enumeration e = this.root.preorderEnumeration();
        e.nextElement();
        while (e.hasMoreElements()) {
            LevelTreeNode n = (LevelTreeNode) e.nextElement();
            if (n.isExpanded()) {
                this.expandedPaths.add(LevelTreeNode.getNodePath(n));
            }
        }
    }

    //--------------------------------------------------------------- lookup

    /**
     * Node on the given dotted path: the class node when classes are shown, else the package.
     */
    public final LevelTreeNode findNode(String path) {
        // With classes shown, "a.b" first finds a class b in package a; failing that, any node on
        // the path.
        LevelTreeNode node = lookup(path, AppConfig.showClasses ? CLASS : PACKAGE);
        return node != null ? node : lookup(path, ANY);
    }

    /**
     * Package node of an emitter: its name without the class when classes are shown.
     */
    public final LevelTreeNode findPackageNode(String emitter) {
        if (!AppConfig.showClasses || emitter == null) {
            return lookup(emitter, PACKAGE);
        }
        // With classes shown, the last name is the class: "a.b.C" looks up package "a.b"; a name
        // without a dot gives null.
        int dot = emitter.lastIndexOf('.');
        return dot < 0 ? null : lookup(emitter.substring(0, dot), PACKAGE);
    }

    public final LevelTreeNode findClassNode(String emitter) {
        return lookup(emitter, CLASS);
    }

    private LevelTreeNode lookup(String path, int kind) {
        return lookup(this.root, splitName(path), 0, kind);
    }

    private static LevelTreeNode lookup(LevelTreeNode node, String[] names, int start, int kind) {
        for (int i = 0; i < node.getChildCount(); i++) {
            LevelTreeNode child = (LevelTreeNode) node.getChildAt(i);
            String[] parts = splitName(nameOf(child));
            // A folded child holds several names ("com.foo"), so all of them must match the next
            // names.
            if (matchCount(parts, names, start) != parts.length) {
                continue;
            }
            int next = start + parts.length;
            if (next == names.length) {
                // At the end of the path the kind decides; a class node is never descended into.
                if (kind == ANY || child.isDirty() == (kind == CLASS)) {
                    return child;
                }
            } else if (!child.isDirty()) {
                LevelTreeNode found = lookup(child, names, next, kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    //--------------------------------------------------------------- building

    /**
     * Removes every node; with reload, the view shows the empty tree at once.
     */
    public final void resetTree(boolean reload) {
        // Expansion is read before the nodes are removed, since afterwards there is nothing left
        // to read.
        rememberExpanded();
        this.root.removeAllChildren();
        if (reload) {
            reloadModel();
        }
    }

    /**
     * Before a refresh empties the tree: keeps what is needed to show the new nodes as before
     * (the ticks stay in the SelectionStore).
     */
    public final void prepareRefresh() {
        rememberExpanded();
    }

    public final void releaseNodes() {
        // Unlike resetTree, the expansion is not remembered and the view always reloads.
        this.root.removeAllChildren();
        ((DefaultTreeModel) getModel()).reload();
    }

    /**
     * Adds an entry to the node of its emitter, making the package (and class) nodes it lacks.
     *
     * @param updateCounts when true, the entry count and max level of the node and its parents
     *                     are raised now (else updateNodes() computes them)
     * @param fold         when true and empty packages are folded, the new branch is folded
     */
    public final void addEntry(LogEntry entry, boolean updateCounts, boolean fold) {
        // A null or empty emitter gives one empty name: a class "" under the root when classes are
        // shown, else a package "".
        String[] names = splitName(entry.getEmitter());
        // "com.foo.Bar" gives 2 package names with classes shown and 3 without.
        int packageCount = AppConfig.showClasses ? names.length - 1 : names.length;
        LevelTreeNode node = this.root;
        int i = 0;
        while (i < packageCount) {
            LevelTreeNode next = null;
            for (int c = 0; c < node.getChildCount() && next == null; c++) {
                LevelTreeNode child = (LevelTreeNode) node.getChildAt(c);
                if (child.isDirty()) {
                    continue;
                }
                String[] parts = splitName(nameOf(child));
                int matched = matchCount(parts, names, i);
                // Clamped so that a folded package never takes the class name: with classes shown,
                // "com.foo.Bar" against a folded "com.foo.Bar" package matches 2 and splits it.
                if (matched > packageCount - i) {
                    matched = packageCount - i;
                }
                if (matched == parts.length) {
                    next = child;
                } else if (matched > 0) {
                    // a folded package that the new name leaves part way: unfold the common part
                    next = splitNode(child, matched);
                }
                if (next != null) {
                    i += matched;
                }
            }
            // No child shares the next name, so a package is made for that one name and the loop
            // continues from it.
            if (next == null) {
                next = createNode(node, names[i], false);
                i++;
            }
            node = next;
        }
        if (AppConfig.showClasses) {
            String className = names[names.length - 1];
            LevelTreeNode classNode = null;
            for (int c = 0; c < node.getChildCount() && classNode == null; c++) {
                LevelTreeNode child = (LevelTreeNode) node.getChildAt(c);
                if (child.isDirty() && className.equals(nameOf(child))) {
                    classNode = child;
                }
            }
            node = classNode != null ? classNode : createNode(node, className, true);
        }
        ((NodeData) node.getUserObject()).addEntry(entry);
        if (updateCounts) {
            int level = entry.getLogLevel().level;
            // Each node from the entry's node up to its top-level package counts the entry once;
            // the root is left out.
            for (LevelTreeNode n = node; n != this.root; n = (LevelTreeNode) n.getParent()) {
                NodeData data = (NodeData) n.getUserObject();
                data.setEntryCount(data.getEntryCount() + 1);
                if (level > data.getMaxLevel()) {
                    data.setMaxLevel(level);
                }
            }
        }
        if (fold && AppConfig.foldEmptyPacks) {
            // Folding starts at the top-level package, so the whole branch down to the new node is
            // folded.
            LevelTreeNode top = node;
            while (top.getParent() != this.root) {
                top = (LevelTreeNode) top.getParent();
            }
            foldNode(top);
        }
    }

    /**
     * Ends a series of addEntry(..., true, ...) calls: shows the new nodes.
     */
    public final void endUpdate() {
        reloadModel();
    }

    /**
     * Computes the entry count (own entries and those below) and the max level of every node.
     */
    public final void updateNodes() {
        for (int i = 0; i < this.root.getChildCount(); i++) {
            updateNode((LevelTreeNode) this.root.getChildAt(i));
        }
    }

    private static void updateNode(LevelTreeNode node) {
        NodeData data = (NodeData) node.getUserObject();
        // Own entries plus the totals of all children; a node with no entries below it has count 0
        // and max level 0.
        int count = data.getEntries().size();
        int maxLevel = 0;
        for (Iterator it = data.getEntries().iterator(); it.hasNext(); ) {
            int level = ((LogEntry) it.next()).getLogLevel().level;
            if (level > maxLevel) {
                maxLevel = level;
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            LevelTreeNode child = (LevelTreeNode) node.getChildAt(i);
            updateNode(child);
            NodeData childData = (NodeData) child.getUserObject();
            count += childData.getEntryCount();
            if (childData.getMaxLevel() > maxLevel) {
                maxLevel = childData.getMaxLevel();
            }
        }
        data.setEntryCount(count);
        data.setMaxLevel(maxLevel);
    }

    /**
     * Reloads the view from the nodes, expanding again the nodes that were expanded.
     */
    public final void reloadModel() {
        ((DefaultTreeModel) getModel()).reload();
        // parents come first, so a node is expanded only when its parent is
        Enumeration e = this.root.preorderEnumeration();
        e.nextElement();
        while (e.hasMoreElements()) {
            LevelTreeNode n = (LevelTreeNode) e.nextElement();
            // Leaves are not expanded; a top-level node needs only its own flag.
            if (n.isExpanded() && !n.isLeaf() && (n.getParent() == this.root
                || isExpanded(new TreePath(((LevelTreeNode) n.getParent()).getPath())))) {
                expandPath(new TreePath(n.getPath()));
            }
        }
    }

    /**
     * After entries were removed from the nodes or the nodes were (un)folded.
     */
    public final void rebuild() {
        updateNodes();
        reloadModel();
    }

    /**
     * Merges each package that has no entry of its own and a single child package with that
     * child ("com" + "foo" = "com.foo").
     */
    public final void foldEmptyPackages() {
        for (int i = 0; i < this.root.getChildCount(); i++) {
            foldNode((LevelTreeNode) this.root.getChildAt(i));
        }
    }

    private void foldNode(LevelTreeNode node) {
        // Folds only a package without entries of its own whose single child is a package; it
        // repeats, so "com" > "foo" > "bar" becomes "com.foo.bar".
        while (!node.isDirty() && node.getChildCount() == 1
            && ((NodeData) node.getUserObject()).getEntries().isEmpty()
            && !((LevelTreeNode) node.getChildAt(0)).isDirty()) {
            LevelTreeNode child = (LevelTreeNode) node.getChildAt(0);
            LevelTreeNode parent = (LevelTreeNode) node.getParent();
            int index = parent.getIndex(node);
            ((NodeData) child.getUserObject()).setName(nameOf(node) + "." + nameOf(child));
            node.removeFromParent();
            // The child takes the node's index, so the order among siblings stays the same.
            parent.insert(child, index);
            node = child;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            foldNode((LevelTreeNode) node.getChildAt(i));
        }
    }

    /**
     * Splits every folded package back into one node per name.
     */
    public final void unfoldEmptyPackages() {
        for (int i = 0; i < this.root.getChildCount(); i++) {
            unfoldNode((LevelTreeNode) this.root.getChildAt(i));
        }
    }

    private void unfoldNode(LevelTreeNode node) {
        // splitNode(node, 1) moves the first name to a new parent: "a.b.c" becomes "a" > "b.c",
        // then "a" > "b" > "c".
        while (!node.isDirty() && splitName(nameOf(node)).length > 1) {
            splitNode(node, 1);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            unfoldNode((LevelTreeNode) node.getChildAt(i));
        }
    }

    /**
     * Splits a folded package: its first names become a new parent node in its place.
     *
     * @return the new parent node
     */
    private LevelTreeNode splitNode(LevelTreeNode node, int keep) {
        NodeData data = (NodeData) node.getUserObject();
        String[] parts = splitName(data.getName());
        LevelTreeNode parent = (LevelTreeNode) node.getParent();
        int index = parent.getIndex(node);
        node.removeFromParent();
        // "com.foo.bar" with keep 2 gives a new parent "com.foo" and renames node to "bar".
        LevelTreeNode top = new LevelTreeNode(joinNames(parts, 0, keep), this.context.fileBusiness);
        parent.insert(top, index);
        data.setName(joinNames(parts, keep, parts.length));
        top.add(node);
        NodeData topData = (NodeData) top.getUserObject();
        // The new parent has no entries of its own, so its totals are node's.
        topData.setEntryCount(data.getEntryCount());
        topData.setMaxLevel(data.getMaxLevel());
        initNode(top);
        // Runs after initNode, which set expansion from the stored paths; the new parent follows
        // node instead.
        top.setExpanded(node.isExpanded());
        return top;
    }

    /**
     * Makes a node under the parent: packages before classes, sorted by name when packages are
     * sorted, else in arrival order.
     */
    private LevelTreeNode createNode(LevelTreeNode parent, String name, boolean isClass) {
        LevelTreeNode node = new LevelTreeNode(name, this.context.fileBusiness);
        if (isClass) {
            // Dirty marks a class node; lookup, addEntry and folding all read it that way.
            node.markDirty(true);
        }
        int index = 0;
        while (index < parent.getChildCount()) {
            LevelTreeNode other = (LevelTreeNode) parent.getChildAt(index);
            // A package stops before the first class, so packages come first; with sorting, a node
            // also stops before the first node of its kind whose name is greater, ignoring case.
            if (isClass == other.isDirty() && AppConfig.sortPacks
                && nameOf(other).compareToIgnoreCase(name) > 0 || !isClass && other.isDirty()) {
                break;
            }
            index++;
        }
        parent.insert(node, index);
        initNode(node);
        return node;
    }

    /**
     * A node on a path seen before takes the tick kept in the SelectionStore, a new one is
     * ticked; the tick is registered silently in the store.
     */
    private void initNode(LevelTreeNode node) {
        String path = LevelTreeNode.getNodePath(node);
        // Set.add returns false for a path already seen.
        boolean known = !this.knownPaths.add(path);
        // A known node gets back its remembered expansion; a new one follows autoExpandPacks.
        node.setExpanded(known ? this.expandedPaths.contains(path) : AppConfig.autoExpandPacks);
        // New nodes start ticked; known ones take the state held in the store.
        node.setChecked(!known || this.context.fileBusiness.isSelected(path), false, true, false);
    }

    //--------------------------------------------------------------- selection

    /**
     * Paths of the selected nodes.
     */
    public final Set getSelectedKeys() {
        Set keys = new HashSet();
        TreePath[] paths = getSelectionPaths();
        // getSelectionPaths gives null when nothing is selected.
        if (paths != null) {
            for (int i = 0; i < paths.length; i++) {
                keys.add(LevelTreeNode.getNodePath((LevelTreeNode) paths[i].getLastPathComponent()));
            }
        }
        return keys;
    }

    public final void restoreSelection(Set keys) {
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            LevelTreeNode node = findNode((String) it.next());
            // Paths that are no longer in the tree are skipped.
            if (node != null) {
                addSelectionPath(new TreePath(node.getPath()));
            }
        }
    }

    //--------------------------------------------------------------- names

    private static String nameOf(LevelTreeNode node) {
        return ((NodeData) node.getUserObject()).getName();
    }

    /**
     * "a.b.C" gives {"a", "b", "C"}; a null emitter is the empty name.
     */
    private static String[] splitName(String name) {
        // Limit -1 keeps empty parts: "a." gives {"a", ""}, and "" gives {""}.
        return (name == null ? "" : name).split("\\.", -1);
    }

    private static String joinNames(String[] names, int from, int to) {
        // Joins names[from] through names[to - 1]: {"a","b","c"} from 0 to 2 gives "a.b".
        StringBuilder sb = new StringBuilder(names[from]);
        for (int i = from + 1; i < to; i++) {
            sb.append('.').append(names[i]);
        }
        return sb.toString();
    }

    /**
     * Number of leading parts equal to names[start...].
     */
    private static int matchCount(String[] parts, String[] names, int start) {
        int n = 0;
        while (n < parts.length && start + n < names.length && parts[n].equals(names[start + n])) {
            n++;
        }
        return n;
    }
}
