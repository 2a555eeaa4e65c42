/*
 * Non-modal side dialog that shows per-field Log4j tag settings next to an owner dialog. The
 * constructor fills a TagTable whose edits run a TagSettingsChangeTask tied to the
 * Log4jPatternPanel, and lays out three collapsible help texts below the table.
 * updatePerformanceMark turns each field's three flags into a percentage shown under the table,
 * and setTags reloads the table and then recomputes that mark. fadeIn records the owner's bounds,
 * then resizes and recentres the owner and starts a ResizeAnimator. fadeOut hides this dialog and
 * restores the recorded bounds, so fadeIn must run first.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public final class ContentFrame extends JDialog {
   private TagTable                        tagTable      = null;
   JDialog                                 owner         = null;
   /**
    * Owner bounds from before fadeIn changed them. It is null until fadeIn runs, and fadeOut
    * restores the owner from it.
    */
   Rectangle                               savedBounds   = null;
   private JLabel                          performanceLabel = new JLabel(
                                               "", null, SwingConstants.RIGHT);
   Component                               contentPane   = null;
   /**
    * Bold 11-point version of the default label font, built once when the class loads.
    */
   static final Font                       labelFont     = new JLabel().getFont()
                                                               .deriveFont(
                                                                     Font.BOLD,
                                                                     11f);
   /**
    * The collapse and expand images are loaded once, when the class is initialised.
    */
   static final Image                      collapseIcon  = new ImageIcon(
                                                               XtToolkit
                                                                     .getPicsFile("gfx_collapse.png"))
                                                               .getImage();
   static final Image                      expandIcon    = new ImageIcon(
                                                               XtToolkit
                                                                     .getPicsFile("gfx_expand.png"))
                                                               .getImage();

   public ContentFrame(Log4jPatternPanel log4jPanel, JDialog owner,
         List<PatternField> tags) {
      super(owner, "Log4j tags settings", false);
      this.owner = owner;
      final TagSettingsChangeTask reloadTask = new TagSettingsChangeTask(this, log4jPanel);
      // The table is built around the reload task, and it must exist before setTags on the next
      // line fills it.
      this.tagTable = new TagTable(reloadTask);
      this.setTags(tags);
      this.updatePerformanceMark();
      JPanel panel;
      (panel = new JPanel(new BorderLayout())).setBorder(new EmptyBorder(4,
            7, 4, 7));
      panel.add(new JScrollPane(this.tagTable), BorderLayout.CENTER);
      panel.add(this.performanceLabel, BorderLayout.SOUTH);
      final JPanel panel1 = new JPanel(new BorderLayout());
      final JPanel panel2 = new JPanel(new GridBagLayout());
      GridBagConstraints constraints;
      constraints = new GridBagConstraints();
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.fill = GridBagConstraints.BOTH;
      WrappedTextAreaScrollPane area0;
      WrappedTextAreaScrollPane area1;
      WrappedTextAreaScrollPane info;
      area0 = new WrappedTextAreaScrollPane(
            "- You can uncheck this flag if this field doesn't contain any whitespace (e.g. level such as INFO, WARNING,...).\n- You should uncheck this flag if your fields are separated by a whitespace (helps LogMX to parse lines such as \"MyThread My Message\" for format \"Thread Message\").\n- Unchecking this flag may improve parsing performance.\n- If LogMX is still not able to parse your file, consider using many different separators to write your logs (like \"|\", \"[]\", \"()\",...).");
      area1 = new WrappedTextAreaScrollPane(
            "- Checking this flag will let LogMX match this field with the shortest string that can be matched. For example, if your format is \"Thread | Message\":\n    * if unchecked, the line \"MyThread | x=a|b\" could produce: Thread=\"MyThread | x=a\", and Message=\"b\"\n    * if checked on 'Thread' field, this line will produce: Thread=\"MyThread\", Message=\"x=a|b\"\n- Checking this flag will dramatically improve parsing performance.");
      info = new WrappedTextAreaScrollPane(
            "- You can check this item to include this field in the entry's \"Message\" field. LogMX doesn't support all Log4j tags directly: unsupported tags like %X or %r will appear in red in this window so that you can see which tags you are about to 'lose'. Checking this flag will prevent losing this tag content.\n- Checking this flag for too many fields will make LogMX use more memory.");
      // One RevalidateTask bound to this dialog is shared by all three headers.
      RevalidateTask revalidateTask = new RevalidateTask(this);
      CollapsibleHeader header0 = new CollapsibleHeader("Tag setting: May contain space(s)", area0, revalidateTask);
      CollapsibleHeader header1 = new CollapsibleHeader("Tag setting: Match minimum characters", area1, revalidateTask);
      CollapsibleHeader header = new CollapsibleHeader("Tag setting: Include in 'Message' field", info, revalidateTask);
      // There is one component per row, with each header placed directly above the text area it
      // controls.
      XtToolkit.addComponentsToGridBag(panel2, new Component[][] {
            { header0 }, { area0 }, { header1 }, { area1 },
            { header }, { info } }, -1, constraints);
      panel1.add(panel2, BorderLayout.NORTH);
      this.getContentPane().setLayout(new BorderLayout());
      this.getContentPane().add(panel, BorderLayout.CENTER);
      this.getContentPane().add(panel1, BorderLayout.SOUTH);
      // Kept in a field so that fadeIn can hide the whole content before the dialog appears.
      this.contentPane = this.getContentPane();
      // Closing the window and the root pane's cancel action both run the same BoundsRestorer.
      BoundsRestorer restorer = new BoundsRestorer(this, log4jPanel);
      this.addWindowListener(new RunOnCloseListener(this, restorer));
      XtToolkit.setRootPaneCancelAction(this.getRootPane(),
            new RunnableAction(this, restorer));
   }

   /**
    * The rows are replaced and redrawn before the mark is recomputed, so the label matches the new
    * list.
    */
   public final void setTags(List<PatternField> tags) {
      this.tagTable.setItems(tags);
      this.tagTable.reloadData();
      this.updatePerformanceMark();
   }

   // Averages a per-field score: spaces allowed costs 30, minimum match
   // earns 60, not included in the message earns 10.
   final void updatePerformanceMark() {
      int total = 0;
      List list;
      for (
            Iterator iterator = (list = tagTable.getItems()).iterator(); iterator
                  .hasNext();
      ) {
         PatternField entry = (PatternField) iterator.next();
         FormatField flags;
         // A field adds 30 when firstFlag is false, 60 when secondFlag is true and 10 when
         // thirdFlag is false, so each field scores from 0 to 100.
         if (!(flags = entry.getOptions()).firstFlag) {
            total += 30;
         }
         if (flags.secondFlag) {
            total += 60;
         }
         if (!flags.thirdFlag) {
            total += 10;
         }
      }

      // An empty list shows 100%. Otherwise integer division truncates: fields scoring 100, 100
      // and 0 total 200, which gives 66%.
      int percent = 100;
      if (!list.isEmpty()) {
         percent = total / list.size();
      }
      this.performanceLabel.setText("Parser performance mark: " + percent
            + "%");
   }

   // Narrows and centers the owner, then grows this dialog to 500 pixels
   // beside it.
   public final void fadeIn() {
      final int width = LogUtils.getToolkit().getScreenSize().width;
      final Rectangle bounds = this.owner.getBounds();
      // owner.getBounds() returns a new Rectangle, so saving a copy here keeps the original bounds
      // while the next steps change them.
      this.savedBounds = bounds.getBounds();
      // If the owner plus 500 pixels would not fit on the screen, the owner is narrowed. For
      // example, a 1280-pixel screen and a 900-pixel owner give an owner width of 780.
      if (this.owner.getWidth() + 500 > width) {
         bounds.width = width - 500;
      }

      // Centres the owner and the 500-pixel dialog as one block. For example, a 1280 screen with a
      // 600 owner gives x = (1280 - 1100) / 2 = 90, and in the narrowed case x is 0.
      bounds.x = (width - (bounds.width + 500)) / 2;
      this.owner.setBounds(bounds);
      final int height = this.owner.getHeight();
      this.setSize(0, height);
      int width1;
      // Reads back the width that was actually applied after setSize(0, height), and the animation
      // starts from that width.
      final int startWidth = width1 = this.getWidth();
      // Splits the growth up to 500 pixels into 20 steps; starting from width 0, each step is 25
      // pixels.
      final int widthStep = (500 - width1) / 20;
      // The contents are hidden before the dialog is shown, so the dialog appears empty at its
      // starting width.
      this.contentPane.setVisible(false);
      // Places the dialog flush against the owner's right edge, aligned with the owner's top.
      this.setLocation(this.owner.getX() + this.owner.getWidth(),
            this.owner.getY());
      super.setVisible(true);
      (new ResizeAnimator(this, "LogMX_WindowFadeIn", startWidth,
            widthStep, height)).start();
   }

   /**
    * Needs a prior fadeIn, because it restores savedBounds, which is null until then.
    */
   public final void fadeOut() {
      super.setVisible(false);
      this.owner.setBounds(this.savedBounds);
   }
}
