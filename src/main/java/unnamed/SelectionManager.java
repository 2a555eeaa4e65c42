package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * The matcher's dynamic panel.
 */
public final class SelectionManager extends JPanel {

    // List of boxes
    private final List boxes = new LinkedList();

    // Pointer to the dialog owning this selection
    private PatternEditorDialog owner = null;

    // Data about the drop marker
    private int markerX = -1;
    /**
     * markerX is only drawn while markerVisible is true.
     */
    private boolean markerVisible = false;

    // Is the content sorted or not
    private boolean sorted = false;

    // True if the layout is in the valid state
    private boolean layoutValid = false;

    // Current selected box (can be null)
    DragBox selectedBox = null;

    // Scrolling pane containing this matcher
    private JViewport viewport = null;

    // Comparator used to sort boxes
    private static final XPositionComparator comparator = new XPositionComparator();
    /**
     * 11-point version of the default label font, used for the hint shown when there are no boxes.
     */
    private final Font labelFont;

    /**
     * Constructs a new pattern selection.
     */
    public SelectionManager(final PatternEditorDialog owner) {
        super();
        this.owner = owner;
        // Null layout: boxes are positioned only by doLayout below.
        setLayout(null);
        setBackground(Color.WHITE);

        addMouseListener(new FocusOnClickListener(this));

        // Handle keyboard events...
        setFocusable(true);
        addKeyListener(new DeleteKeyAdapter(this));

        // Font which will be used for displaying label
        labelFont = new JLabel().getFont().deriveFont((float) 11);
    }

    /**
     * Adds a new box after all the existing ones, optionally revalidating the layout.
     */
    public final void addBox(final DragBox box, final boolean updateLayout) {
        // Appending uses index boxes.size(), so the box list and the child component order stay in
        // step.
        insertBox(box, boxes.size(), updateLayout);
    }

    /**
     * Inserts a new box at the specified index, optionally revalidating the layout.
     */
    public final void insertBox(final DragBox box, final int index, final boolean updateLayout) {
        boxes.add(index, box);
        // Component order must match the boxes list, because paintChildren and bringToFront work
        // on component order.
        add(box, index);

        box.setSelection(this);

        if (updateLayout) {
            // The layout refresh is deferred to the event queue, so many boxes can be added before
            // any layout runs.
            SwingUtilities.invokeLater(new LayoutRefreshTask(this, box));
        }
    }

    /**
     * Clears the content.
     */
    public final void clear() {
        boxes.clear();
        removeAll();

        selectedBox = null;
    }

    /**
     * Brings the specified box to the front.
     */
    public final void bringToFront(final DragBox selectedBox) {
        final Iterator it = boxes.iterator();
        while (it.hasNext()) {
            final DragBox selectionBox = (DragBox) it.next();
            if (selectionBox == selectedBox) {
                // paintChildren paints from the last component to the first, so z-order 0 is
                // painted last and appears on top.
                setComponentZOrder(selectionBox, 0);
            } else {
                setComponentZOrder(selectionBox, 1);
            }
        }
    }

    /**
     * Lays out components. If sorted is true, all components are sorted first. The components are then placed from left to right, with a 5 pixels gap between each of them.
     */
    @Override
    public final void doLayout() {
        super.doLayout();
        if (sorted) {
            // Sorting happens before indexes are assigned, so each box's index follows its
            // x-position order.
            Collections.sort(boxes, comparator);
        }
        // Boxes are laid out left to right with 5-pixel gaps; with a zero left inset and widths 40
        // and 60 they sit at x=5 and x=50, and x ends at 115.
        int x = 5 + getInsets().left;
        int index = 0;
        final Iterator it = boxes.iterator();
        while (it.hasNext()) {
            final DragBox selectionBox = (DragBox) it.next();
            selectionBox.setIndex(index++);
            selectionBox.setLocation(x, 5 + getInsets().top);
            x += selectionBox.getWidth() + 5;
        }
        setContentWidth(x + getInsets().right);
    }

    /**
     * Paints the selection. This method is the same as JComponent.paint except that it doesn't paint the non-opaque components under it (the background will just not be updated).
     */
    @Override
    public final void paint(final Graphics g) {
        // Children are not painted by the standard JComponent path; paintChildren below is called
        // directly.
        paintComponent(g);
        if (boxes.isEmpty()) {
            g.drawImage(
                    UiUtils.infoIcon.getImage(),
                    20,
                    getHeight() / 2 - 9,
                    this
            );
            ((Graphics2D) g).setRenderingHints(UiUtils.renderingHints);
            g.setFont(labelFont);
            g.setColor(UiUtils.highlightColor);
            g.drawString(
                    "Use buttons bellow to describe your format",
                    40,
                    getHeight() / 2 - 9 + 13
            );
            // A white fill at alpha 100 of 255 lightens the hint drawn above; the return then
            // skips the children and the marker.
            g.setColor(new Color(255, 255, 255, 100));
            g.fillRect(
                    0,
                    0,
                    getWidth(),
                    getHeight()
            );

            return;
        }
        if (!layoutValid) {
            // While the layout is marked invalid, every paint lays out again and then recomputes
            // the preferred width.
            doLayout();
        }
        paintChildren(g);
        if (!layoutValid) {
            updateContentWidth();
        }
        if (markerVisible) {
            g.drawImage(UiUtils.downImage, markerX, 0, null);
        }
    }

    /**
     * Paints the children of the selection.
     *
     * @param g the graphics object to paint with
     */
    @Override
    protected final void paintChildren(final Graphics g) {
        Graphics componentGraphics = null;
        try {
            synchronized (getTreeLock()) {
                int i;
                if ((i = getComponentCount() - 1) < 0) {
                    return;
                }

                // Each child gets its own clipped graphics copy, so a child cannot draw outside
                // its bounds; every copy is disposed in finally.
                componentGraphics = (g == null) ? null : g.create();
                final Rectangle clipRectangle = new Rectangle();
                while (i >= 0) {
                    Component component;
                    if ((component = getComponent(i)) != null) {
                        final Rectangle bounds = component.getBounds(clipRectangle);

                        final Graphics componentGraphicsCopy;
                        (componentGraphicsCopy = componentGraphics.create(bounds.x, bounds.y, bounds.width, bounds.height))
                                .setColor(component.getForeground());
                        componentGraphicsCopy.setFont(component.getFont());

                        try {
                            ((JComponent) component).paint(componentGraphicsCopy);
                        } finally {
                            componentGraphicsCopy.dispose();
                        }
                    }
                    --i;
                }
            }
        } finally {
            if (componentGraphics != null) {
                componentGraphics.dispose();
            }
        }
    }

    /**
     * Updates the preferred size to reflect the current content.
     */
    private void updateContentWidth() {
        // Same width sum as doLayout, but it does not move any boxes.
        int x = 5 + getInsets().left;
        final Iterator it = boxes.iterator();
        while (it.hasNext()) {
            final DragBox selectionBox = (DragBox) it.next();
            x += selectionBox.getWidth() + 5;
        }
        setContentWidth(x + getInsets().right);
    }

    /**
     * Sets the content width. The height is fixed to 60.
     */
    private void setContentWidth(final int preferredWidth) {
        setPreferredSize(new Dimension(preferredWidth, 60));
        // setViewport must have been called before the first layout or paint with boxes, since the
        // viewport is used here without a null check.
        viewport.revalidate();
    }

    /**
     * Displays a vertical drop marker just before the first box found after the specified x position, or after the last box. The moving box itself is ignored.
     */
    public final void showDropMarker(final int x, final DragBox movingBox) {
        // -100 marks "no box found to the right"; the check below treats anything under -10 as
        // that case.
        markerX = -100;
        final Iterator it = boxes.iterator();
        while (it.hasNext()) {
            final DragBox selectionBox = (DragBox) it.next();
            if (selectionBox != movingBox) {
                if (selectionBox.getLocation().x > x) {
                    // The marker goes 8 pixels left of the box: the 5-pixel gap plus 3.
                    markerX = selectionBox.getLocation().x - 5 - 3;
                    break; // found the index.
                }
            }
        }
        if (markerX < -10) {
            if (boxes.size() == 1) {
                markerX = 5;
            } else {
                DragBox targetBox = (DragBox) boxes.get(boxes.size() - 1);
                // The moving box is skipped, so the marker follows the last box that is not
                // moving.
                if (targetBox == movingBox) { // skip the moving box
                    targetBox = (DragBox) boxes.get(boxes.size() - 2);
                }
                markerX = targetBox.getLocation().x + targetBox.getWidth() - 3;
            }
        }
        markerVisible = true;
        repaint();
    }

    /**
     * Hides the drop marker.
     */
    public final void hideDropMarker() {
        markerVisible = false;
        repaint();
    }

    /**
     * Sets the selected box.
     */
    public final void setSelectedBox(final DragBox selectedBox) {
        this.selectedBox = selectedBox;
        repaint();
        owner.showPart(selectedBox);
    }

    /**
     * Sets whether the contents should be sorted. see doLayout().
     */
    public final void setSorted(final boolean sorted) {
        this.sorted = sorted;
    }

    /**
     * Removes the specified box.
     *
     * @param removedBox the removed box.
     * @return true if the box was removed, false if the user cancelled the operation.
     */
    public final boolean removeBox(final DragBox removedBox) {
        final int ans = XtToolkit.dialogWarningQuestion(
                "Are you sure you want to remove this box?",
                owner.getDialog()
        );
        // The box is removed only if the user answers yes; any other answer leaves everything
        // unchanged.
        if (ans == JOptionPane.YES_OPTION) {
            boxes.remove(removedBox);
            remove(removedBox);
            // This also tells the owner to show no part, through setSelectedBox(null).
            setSelectedBox(null);
            owner.onPartsChanged();
            return true;
        }
        return false;
    }

    /**
     * Returns the selected box (can be null).
     */
    public final DragBox getSelectedBox() {
        return selectedBox;
    }

    /**
     * Returns the list of boxes
     */
    public final List getBoxes() {
        // The live list is returned, not a copy, so changes through it bypass the component
        // ordering kept in insertBox.
        return boxes;
    }

    /**
     * Returns the dialog containing this selection.
     */
    public final PatternEditorDialog getOwner() {
        return owner;
    }

    /**
     * Sets whether the layout is valid
     *
     * @param valid true if the layout is valid, false otherwise.
     */
    public final void setLayoutValid(final boolean valid) {
        layoutValid = valid;
    }

    /**
     * Sets the viewport used by the selection.
     */
    public final void setViewport(final JViewport viewport) {
        this.viewport = viewport;
    }

}
