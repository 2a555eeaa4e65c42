package unnamed;

import com.tortaria.logmx.business.LogLevels;
import com.xtcorp.xtlnf.XtTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree renderer drawing group nodes as bold labels and color items as a swatch followed by their
 * name.
 */
final public class GroupTreeCellRenderer
    extends JPanel
    implements TreeCellRenderer {

    /* **********************
       * Variables
       * ********************** */

    // Sub components
    private JLabel colorSwatch, textLabel;

    // UI elements (shared by all cells)
    private Font boldFont = null;
    private Font normalFont = null;

    /* **********************
       * Constructors
       * ********************** */

    /**
     * Renderer for showing the group tree.
     */
    public GroupTreeCellRenderer() {
        super();
        setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));

        // Add components (order is important)
        add(colorSwatch = new JLabel());
        add(textLabel = new JLabel());

        // Cache fonts
        normalFont = colorSwatch.getFont();
        boldFont = normalFont.deriveFont(Font.BOLD);

        // Four spaces give the swatch its width; its background is the item color.
        colorSwatch.setText("    ");
        colorSwatch.setOpaque(true);
        colorSwatch.setFont(normalFont);
        colorSwatch.setBorder(
            BorderFactory.createLineBorder(XtTheme._SECONDARY1, 1));
        textLabel.setOpaque(true);
        textLabel.setFont(normalFont);
    }

    /* *************************************************
       * Implemented from TreeCellRenderer
       * ************************************************* */

    public final Component getTreeCellRendererComponent(JTree tree,
                                                        Object value,
                                                        boolean isSelected,
                                                        boolean isExpanded,
                                                        boolean isLeaf,
                                                        int row,
                                                        boolean hasFocus) {
        // Retrieve value
        TreeNodeItem item = (TreeNodeItem)value;
        TreeView view     = (TreeView)tree;
        // A null node returns the renderer unchanged from its previous use.
        if (item == null) {
            //Nothing to draw for now
            return this;
        }

        // Compute value to be displayed
        String text  = null;
        int group    = 0;
        Color color  = null;
        Font font    = null;
        if (item.isHeader()) {
            group = item.getIndex();
            text = "Group " + group;
            // The error group is checked before the warning group, so a group equal to both is
            // shown as errors.
            if (group == view.getMaxLevel()) {
                color  = LogLevels.RED_COLOR;
                text += "  (ERRORS)";
            } else if (group == view.getPreviousMaxLevel()) {
                color  = LogLevels.AMBER_COLOR;
                text += "  (WARNINGS)";
            } else {
                // Other groups are shown in black
                color  = Color.BLACK;
            }
            // Show group name in bold
            font = boldFont;
        } else {
            // A non-group node with no item leaves text, color and font null.
            if (item.getEntry() != null) {
                text  = item.getEntry().name;
                color = item.getEntry().color;
                // Show color item in normal font
                font = normalFont;
            }
        }
        
        // Displays the text
        setEnabled(tree.isEnabled());
        // Display color swatch only for color items
        colorSwatch.setVisible(!item.isHeader());
        colorSwatch.setBackground(color);
        textLabel.setText(text);
        // Group items must be displayed in group color; color items
        //   use the swatch label's foreground
        textLabel.setBackground(isSelected || hasFocus ?
            XtTheme._PRIMARY3 : tree.getBackground());

        // Group text uses the group color; item text uses the swatch's foreground, not the item
        // color.
        textLabel.setForeground(item.isHeader() ? color
            : colorSwatch.getForeground());
        textLabel.setFont(font);

        return this;
    }

    /**
     * Look-and-feel default colors are replaced by null so the panel inherits its parent's
     * background instead.
     */
    public final void setBackground(Color color) {
        if(color instanceof ColorUIResource) {
            color = null;
        }
        super.setBackground(color);
    }
}
