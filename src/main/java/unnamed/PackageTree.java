package unnamed;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree used to list package and class names.
 */
public final class PackageTree extends JTree {

    // Root node's name (invisible)
    private static final TreeEntry rootNode = new TreeEntry("<root>");

    // Renderer for nodes in the tree
    private TreeNodeRenderer renderer = null;

    // The owner
    CommandSink owner = null;

    public PackageTree(final CommandSink owner) {
        // The root node is static, so every PackageTree instance shares the same nodes.
        super(rootNode);
        this.owner = owner;
        this.renderer = new TreeNodeRenderer();
        // Setup the tree
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(this.renderer);
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.putClientProperty("JTree.lineStyle", "Angled");
        addMouseListener(new TreeDoubleClickListener(this));

        // Use a discontiguous selection model
        DefaultTreeSelectionModel selectionModel;
        (selectionModel = new DefaultTreeSelectionModel()).setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // This model replaces the one configured above, so discontiguous selection is what
        // applies.
        setSelectionModel(selectionModel);

        // Listen to selection changes
        addTreeSelectionListener(new SelectedCategoriesListener(this, selectionModel));
    }

    /**
     * Refresh the view.
     */
    public final void reloadTree() {
        ((DefaultTreeModel) getModel()).reload();
    }

    /**
     * Remove all 1-child nodes.
     */
    public final void compactTree() {
        // Direct children of the root are never merged themselves; only their descendants are
        // compacted.
        for (int i = 0; i < PackageTree.rootNode.getChildCount(); ++i) {
            this.compactNode((TreeEntry) PackageTree.rootNode.getChildAt(i));
        }
    }

    /**
     * Compact a specific directory node:
     * if the directory has one child directory, merge the two.
     *
     * @param node Directory node
     */
    private void compactNode(TreeEntry node) {
        // Example: root > x > a > b with b a package: a has only b, so b is renamed "a.b" and
        // takes a's place under x.
        if (node.getChildCount() == 1 && node.getParent() != PackageTree.rootNode) {
            final int i = node.getParent().getIndex(node);
            TreeEntry child;
            // Only a package child (type 1) is merged; a directory holding a single class (type 2)
            // is kept.
            if ((child = (TreeEntry) node.getChildAt(0)).getEntryLevel() == 1) {
                child.setName(node.getName() + "." + child.getName());
                ((TreeEntry) node.getParent()).insert(child, i);
                node.removeFromParent();
                node = child;
                this.compactNode(node);
            }
        }
        for (int j = 0; j < node.getChildCount(); ++j) {
            this.compactNode((TreeEntry) node.getChildAt(j));
        }
    }

    /**
     * Removes all root nodes.
     */
    public static void clearRootNodes() {
        // Removes the first child until none remain.
        for (; PackageTree.rootNode.getChildCount() != 0; ((DefaultMutableTreeNode) PackageTree.rootNode.getChildAt(0)).removeFromParent()) {
        }
    }

    /**
     * Adds an entry to the tree. It will create all the sub package or class it must create in order to display it.
     *
     * @param text         the full text of the entry (package + name)
     * @param startingNode the node used to insert the entry.
     */
    public final void addEntry(final String text, final TreeEntry startingNode) {
        // 46 is the char code of '.'; "com.foo.Bar" gives the leaf "Bar" under the path ["com",
        // "foo"].
        final int index = text.lastIndexOf(46);
        if (index != -1) {
            insertPath(text.substring(index + 1), (text.substring(0, index)).split("\\."), 0, startingNode, text);
            return;
        }
        // A name without a dot becomes a class leaf (type 2) directly under startingNode.
        startingNode.add(new TreeEntry(text, 2, text));
    }

    /**
     * Insert a path at the node. It will check if the containing node will exist and create it if required.
     *
     * @param text         the text of the leaf
     * @param elements     path of the node to insert
     * @param startIndex   the index within elements where to start.
     * @param startingNode the starting node used to insert. Important when a recursive call is made.
     * @param className    the classname
     */
    private void insertPath(final String text, final String[] elements, final int startIndex,

                            TreeEntry startingNode, final String className) {
        TreeEntry child = startingNode;
        final String pathName = elements[startIndex];
        boolean insert = false;
        int i = 0;
        while (true) {
            // look for an existing node with this name
            if (i >= startingNode.getChildCount()) {
                insert = true;
                break;
            }
            child = (TreeEntry) startingNode.getChildAt(i);
            // Matching an existing package is case-sensitive, although the sort order below
            // ignores case.
            if (pathName.equals(child.getName())) {
                break;
            }
            ++i;
        }
        if (insert) {
            int position = 0;
            child = new TreeEntry(pathName, 1);
            // we must insert in an order. case-insensitive.
            final int childCount = startingNode.getChildCount();
            boolean inserted = false;
            position = 0;
            if (childCount == 0) {
                startingNode.add(child);
                inserted = true;

            } else {
                while (position < childCount) {
                    final TreeEntry challenger = (TreeEntry) startingNode.getChildAt(position);
                    // ok, we insert here if the challenger is greater than the current one, or the other is a class name.
                    if ((challenger.toString().compareToIgnoreCase(pathName) > 0) || (challenger.getEntryLevel() == 2)/*classname type*/) {
                        startingNode.insert(child, position);
                        inserted = true;
                        break;
                    }
                    ++position;
                }
            }
            if (!inserted) {
                // No greater sibling and no class was found, so position equals childCount and the
                // node is appended.
                startingNode.insert(child, position);
            }
        }
        if (startIndex == elements.length - 1) {
            // Class leaves are appended in arrival order, not sorted.
            child.add(new TreeEntry(text, 2, className));
        } else {
            // Each recursion consumes one path element and continues from the matched or new node.
            this.insertPath(text, elements, startIndex + 1, child, className);
        }
    }

    /**
     * Creates a root node of the specified text and type, and insert it in the tree.
     */
    public static TreeEntry createNode(final String text, final int type) {
        final TreeEntry entry = new TreeEntry(text, type);
        PackageTree.rootNode.add(entry);
        return entry;
    }

    /**
     * Returns the owner
     */
    public final CommandSink getOwner() {
        return this.owner;
    }

}
