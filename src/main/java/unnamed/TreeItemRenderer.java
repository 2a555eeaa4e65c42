/*
 * Renders each package tree node as an icon label followed by a text label, reusing this one panel
 * for every cell, so each call sets every label property it uses. The text is the node name plus,
 * when configured, entry counts. Its colour follows the node's maximum level, and the icon shows
 * whether the node is checked. Dirty nodes get class icons, partial nodes mixed package icons,
 * others plain package icons.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LevelTreeNode;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.NodeData;
import com.xtcorp.xtlnf.XtTheme;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public final class TreeItemRenderer extends JPanel implements TreeCellRenderer {
    public static final ImageIcon packIcon = new ImageIcon(XtToolkit.getPicsFile("node_pack.png"));
    private static ImageIcon packOffIcon = new ImageIcon(XtToolkit.getPicsFile("node_pack_off.png"));
    private static ImageIcon packOnMixedIcon;
    private static ImageIcon packOffMixedIcon;
    public static final ImageIcon classIcon;
    private static ImageIcon classOffIcon;
    private static final Color grayColor;
    public static final Color primaryColor;
    private JLabel textLabel;
    private JLabel iconLabel;

    static {
        packOnMixedIcon = new ImageIcon(XtToolkit.getPicsFile("node_pack_on_mixed.png"));
        packOffMixedIcon = new ImageIcon(XtToolkit.getPicsFile("node_pack_off_mixed.png"));
        classIcon = new ImageIcon(XtToolkit.getPicsFile("node_class.png"));
        classOffIcon = new ImageIcon(XtToolkit.getPicsFile("node_class_off.png"));
        grayColor = Color.GRAY;
        primaryColor = new Color(XtTheme._PRIMARY3.getRGB());
    }

    public TreeItemRenderer() {
        textLabel = new JLabel();
        iconLabel = new JLabel();
        // FlowLayout(0, 1, 1) is left-aligned with 1-pixel gaps.
        setLayout(new FlowLayout(0, 1, 1));
        add(iconLabel);
        add(textLabel);
        // Only the text label is opaque, so the selection background covers the text and not the
        // icon.
        textLabel.setOpaque(true);
        setOpaque(false);
        textLabel.setFont(textLabel.getFont().deriveFont((float) AppConfig.treeFontSize));
        setToolTipText("Click on the left icon of this item to show/hide it");
    }

    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        LevelTreeNode harvestedNode = (LevelTreeNode) value;
        LevelTreeNode node = (LevelTreeNode) value;
        String text = ((NodeData) harvestedNode.getUserObject()).getName();
        int entryCount;
        String entryCountText = (entryCount = ((NodeData) harvestedNode.getUserObject()).getEntries().size()) + "";
        // Example: a node "org.app" with 3 entries out of 10 shows "org.app (3/10)" when neither
        // dirty nor showing classes; dirty nodes show only the entry list size, and with classes
        // shown only getEntryCount.
        if (AppConfig.entriesCount) {
            if (node.isDirty()) {
                text = text + " (" + entryCountText + ")";
            } else if (AppConfig.showClasses) {
                text = text + " (" + (((NodeData) harvestedNode.getUserObject()).getEntryCount() + "") + ")";
            } else {
                String totalCount = ((NodeData) harvestedNode.getUserObject()).getEntryCount() + "";
                text = text + " (" + entryCountText + "/" + totalCount + ")";
            }
        }

        // Tested in order: the maximum level gives red, the base level amber, otherwise green
        // needs at least one entry, else gray.
        if (((NodeData) harvestedNode.getUserObject()).getMaxLevel() == LogLevels.getMaxLevel()) {
            textLabel.setForeground(LogLevels.RED_COLOR);
        } else if (((NodeData) harvestedNode.getUserObject()).getMaxLevel() == LogLevels.getBaseLevel()) {
            textLabel.setForeground(LogLevels.AMBER_COLOR);
        } else if (entryCount != 0) {
            textLabel.setForeground(LogLevels.GREEN_COLOR);
        } else {
            textLabel.setForeground(grayColor);
        }

        textLabel.setText(text);
        textLabel.setBackground(isSelected ? primaryColor : tree.getBackground());
        if (node.isDirty()) {
            iconLabel.setIcon(node.isChecked() ? classIcon : classOffIcon);
        } else if (node.isPartial()) {
            iconLabel.setIcon(node.isChecked() ? packOnMixedIcon : packOffMixedIcon);
        } else {
            iconLabel.setIcon(node.isChecked() ? packIcon : packOffIcon);
        }

        return this;
    }

    /**
     * Reapplies AppConfig.treeFontSize, which the constructor reads only once.
     */
    public final void refreshFont() {
        textLabel.setFont(textLabel.getFont().deriveFont((float) AppConfig.treeFontSize));
    }
}
