/*
 * Modal question dialog whose buttons depend on wantNo: Yes, No and Cancel with a "Don't ask me
 * again" box, or a single OK with a "Don't bother me again" box. Each button reports to
 * actionPerformed, which stores a result code and disposes the dialog. showAndGetResult blocks in
 * setVisible until that dispose and then returns the code. isDontAskAgain can be read afterwards,
 * because the check box exists in both modes.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ChoiceDialog extends JDialog implements ActionListener
{
  private JButton yesButton = null;
  private JButton noButton  = null;
  private JButton cancelButton = null;
  private JButton okButton     = null;

  private JCheckBox dontAskAgainBox = null;

  /**
   * Result codes: 0 Yes, 1 No, 2 Cancel button or Escape, 3 OK. It stays -1 when the dialog is
   * closed any other way, for example by the window's close button.
   */
  public int result = -1;


  /**
   * The dialog is modal, so setVisible(true) does not return until it is disposed. A null owner is
   * allowed; the dialog is then centred on the screen instead.
   */
  public ChoiceDialog(JFrame owner, String info, String title, boolean wantNo, ImageIcon icon)
  {
    super(owner, title, true);

    AbstractAction cancelAction = new ChoiceDialogCancelAction(this, "Cancel");

    // create buttons
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    // In the OK-only mode the Yes, No and Cancel fields stay null. The comparisons in
    // actionPerformed still work because the event source is never null.
    if (wantNo == true)
    {
      yesButton = new JButton("Yes");
      noButton  = new JButton("No");
      // The Cancel button is built from the same action that Escape triggers, and it also reports
      // to this dialog, so a click records result 2 and closes the dialog.
      cancelButton = new JButton(cancelAction);

      yesButton.addActionListener(this);
      noButton.addActionListener(this);
      cancelButton.addActionListener(this);

      dontAskAgainBox = new JCheckBox("Don't ask me again");

      buttonPanel.add(yesButton);
      buttonPanel.add(noButton);
      buttonPanel.add(cancelButton);
    }
    else
    {
      okButton = new JButton("OK");
      okButton.addActionListener(this);

      dontAskAgainBox = new JCheckBox("Don't bother me again");
      buttonPanel.add(okButton);
    }

    // create text area (info place)
    JPanel textPanel = new JPanel(new BorderLayout(10, 10));
    textPanel.add(new JLabel(icon), BorderLayout.WEST);
    // Wrapping the text in HTML tags makes the label render markup, so callers may pass line
    // breaks or formatting inside info.
    textPanel.add(new JLabel("<HTML>" + info + "</HTML>"), BorderLayout.CENTER);
    textPanel.add(buttonPanel, BorderLayout.SOUTH);
    textPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 5, 8));

    // check box
    JPanel checkPanel = new JPanel(new BorderLayout());
    checkPanel.add(dontAskAgainBox, BorderLayout.WEST);
    checkPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // put everything together
    getContentPane().add(textPanel, BorderLayout.NORTH);
    getContentPane().add(checkPanel, BorderLayout.CENTER);

    // set default button
    if (wantNo == true)
    {
      // Enter presses the default button, Yes or OK, and so gives result 0 or 3.
      yesButton.setDefaultCapable(true);
      getRootPane().setDefaultButton(yesButton);
    }
    else
    {
      okButton.setDefaultCapable(true);
      getRootPane().setDefaultButton(okButton);
    }
    // Escape runs the cancel action in both modes, even though no Cancel button is shown in the
    // OK-only mode.
    XtToolkit.setRootPaneCancelAction(getRootPane(), cancelAction);

    // set dialog options
    setResizable(false);
    // The size is fixed by pack before centring, so the window is placed around its real size.
    pack();
    if (owner != null) XtToolkit.centerWindow(this, owner);
    else XtToolkit.centerWindow(this);
  }


  /**
   * Maps the clicked button to its result code. For example, No gives 1. An unknown source only
   * prints a message, but the dialog is still disposed and result keeps its earlier value.
   */
  public final void actionPerformed(ActionEvent ev)
  {
    if (ev.getSource() == yesButton) result = 0;
    else if (ev.getSource() == noButton   ) result = 1;
    else if (ev.getSource() == cancelButton) result = 2;
    else if (ev.getSource() == okButton   ) result = 3;
    else System.err.println("Unknown source: " + ev.getSource());

    dispose();
  }


  /**
   * Returns -1 when the window is closed without a button, since result starts at -1.
   */
  public final int showAndGetResult()
  {
    setVisible(true);
    return result;
  }


  /**
   * The box keeps its state after dispose, so it is meant to be read after showAndGetResult
   * returns.
   */
  public final boolean isDontAskAgain()
  {
    return dontAskAgainBox.isSelected();
  }
}
