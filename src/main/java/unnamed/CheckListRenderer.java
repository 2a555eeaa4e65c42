/*
 * Draws each list item as a checkbox followed by a label, on one reused panel painted with the
 * list's selection or normal background. For an ItemInfo value the box shows its selected flag. An
 * item that is not visible gets a disabled box and light grey text. Any other value only gets the
 * background, keeping whatever text and box state the previous item left.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

// checklist renderer
final class CheckListRenderer extends JPanel implements ListCellRenderer
{
   public CheckListRenderer(MergeFilesDialog dialog)
   {
      super(new BorderLayout(0, 0));

      label = new JLabel();
      label.setOpaque(false);
      checkBox = new JCheckBox();
      checkBox.setOpaque(false);
      this.setOpaque(true);

      add(checkBox, BorderLayout.WEST);
      add(label, BorderLayout.CENTER);
   }

   public final Component getListCellRendererComponent(JList list, Object value, int row, boolean selected, boolean focus)
   {
      setBackground(selected ? list.getSelectionBackground() : list.getBackground());

      if (!(value instanceof ItemInfo))
         return this;

      ItemInfo c = (ItemInfo)value;
      checkBox.setSelected(c.selected);
      checkBox.setEnabled(c.visible);
      label.setForeground(c.visible ? list.getForeground() : Color.LIGHT_GRAY);
      label.setText(c.name);
      return this;
   }

   private JLabel label;
   private JCheckBox checkBox;
}
