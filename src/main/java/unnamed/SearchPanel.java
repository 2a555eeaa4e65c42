/*
 * Non-modal dialog owned by the main frame for finding text in an entry message, with a search
 * field, a case-sensitivity box, Previous and Next buttons, a red status label and Close. Next and
 * Previous start disabled and are wired to their own listeners, while edits to the field run
 * ButtonStateRunnable. Next is the root pane's default button, so Enter triggers it, and the close
 * action is also registered as the root pane's cancel action.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class SearchPanel extends JDialog
{
   LogTextPanel owner = null;
   
   JTextField searchField = new JTextField();
   private JButton closeButton = null;
   JButton nextButton = null;      
   JButton previousButton = null;
   JLabel statusLabel = new JLabel();      
   JCheckBox caseSensitiveBox = new JCheckBox("Case sensitive");
   
   public String initialText = null;
   
   public SearchPanel(String expression, LogTextPanel owner)
   {
      super(MainFrame.getInstance(), "Find text in entry message", false);
      this.owner = owner;
      
      CloseWindowAction closeAction = new CloseWindowAction(this, "Close");
      
      closeButton = new JButton(closeAction);
      JPanel south = new JPanel(new BorderLayout());
      JPanel leftSouth = new JPanel(new BorderLayout(0, 0));
      JPanel rightSouth = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      south.add(leftSouth, BorderLayout.WEST);
      south.add(rightSouth, BorderLayout.EAST);
      
      nextButton = new JButton("Next  >");
      previousButton = new JButton("<  Previous");
      nextButton.setEnabled(false);
      previousButton.setEnabled(false);
      
      nextButton.addActionListener(new FindNextListener(this));
      previousButton.addActionListener(new FindPreviousListener(this));
      
      leftSouth.add(statusLabel, BorderLayout.CENTER);
      rightSouth.add(previousButton);
      rightSouth.add(UiUtils.createSpacer(8));
      rightSouth.add(nextButton);
      rightSouth.add(UiUtils.createSpacer(8));
      rightSouth.add(closeButton);
      
      caseSensitiveBox.setBorder(new EmptyBorder(6, 0, 2, 2));
      statusLabel.setForeground(Color.RED);
      JPanel center = new JPanel(new BorderLayout(10, 2));
      JPanel top = new JPanel(new BorderLayout(10, 2));
      JPanel centerTop = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      
      centerTop.add(caseSensitiveBox);
      top.add(new JLabel("Enter text to search:"), BorderLayout.NORTH);
      top.add(searchField, BorderLayout.SOUTH);
      center.add(top, BorderLayout.NORTH);
      center.add(centerTop, BorderLayout.CENTER);
      center.add(south, BorderLayout.SOUTH);
      center.setBorder(BorderFactory.createEmptyBorder(4, 8, 6, 4));
      getContentPane().add(center, BorderLayout.CENTER);
      // Registered before setText below, so a preset expression already runs the button-state
      // update.
      searchField.getDocument().addDocumentListener(
         UiUtils.createDocumentListener(new ButtonStateRunnable(this)));
      
      if (expression != null) searchField.setText(expression);
      
      nextButton.setDefaultCapable(true);
      getRootPane().setDefaultButton(nextButton);
      // The cast requires CloseWindowAction to be an AbstractAction.
      XtToolkit.setRootPaneCancelAction(getRootPane(), (AbstractAction) closeAction);
      // Fixed 430 by 140 size with resizing off, then centered over the main frame.
      setSize(430, 140);
      setResizable(false);
      XtToolkit.centerWindow(this, MainFrame.getInstance());
      
      // setAlwaysOnTop can throw SecurityException under a security manager; the trace is then
      // printed and the dialog stays a normal window.
      try
      {
         setAlwaysOnTop(true);
      }
      catch (SecurityException ex) { ex.printStackTrace(); }
   }
   
}
