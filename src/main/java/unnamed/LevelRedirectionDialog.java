/*
 * Modal editor for one LevelOverride, with a state checkbox and parser, source and destination
 * level combos. The combos are filled from RedirectionPanel and preset from the override's
 * enabled, name, path and description fields. OK goes to a save listener given both this dialog
 * and the override, and is the default button. The Cancel action is also registered as the root
 * pane's cancel action. Callers use showDialog, which clears the cancelled flag, blocks while the
 * dialog is visible and returns true unless cancelled was set meanwhile.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import com.tortaria.logmx.business.LevelOverride;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class LevelRedirectionDialog extends JDialog
{
   public LevelRedirectionDialog(OptionsDialog dlg, LevelOverride level)
   {
      super(dlg, "Edit level redirection", true);
      // The combos must be filled first: setSelectedItem on a non-editable JComboBox selects only
      // an item already in its list.
      RedirectionPanel.fillComboBoxes(this.parserCombo, this.sourceCombo, this.destCombo);
      
      this.activeBox.setSelected(level.enabled);
      this.parserCombo.setSelectedItem(level.name);
      this.sourceCombo.setSelectedItem(level.path);
      this.destCombo.setSelectedItem(level.description);
      
      // basic level override props
      GridBagLayout layout = new GridBagLayout();
      
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(2, 2, 2, 2);
      gbc.fill = GridBagConstraints.HORIZONTAL;
      
      JLabel activeLabel = new JLabel("State: ", SwingConstants.RIGHT);
      JLabel parserLabel = new JLabel("Parser: ", SwingConstants.RIGHT);
      JLabel sourceLabel = new JLabel("Source level: ", SwingConstants.RIGHT);
      JLabel destLabel = new JLabel("Destination level: ", SwingConstants.RIGHT);
      
      JPanel panel = new JPanel(layout);
      panel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
      // There are four rows, each a right-aligned caption followed by its control.
      XtToolkit.addComponentsToGridBag
      (
         panel,
         new Component[][]
         {
            { activeLabel, activeBox },
            { parserLabel, parserCombo },
            { sourceLabel, sourceCombo },
            { destLabel, destCombo }
         },
         1,
         gbc
      );
      
      // main dialog buttons
      this.okButton = new JButton("OK");
      this.okButton.addActionListener(new SettingsSaveListener(this, level));
      
      LevelRedirectionCancelAction closeAction = new LevelRedirectionCancelAction(this, "Cancel");
      JButton closeButton = new JButton(closeAction);
      
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttonPanel.add(this.okButton);
      buttonPanel.add(closeButton);
      
      // dialog mounting
      getContentPane().add(panel, BorderLayout.CENTER);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      
      this.okButton.setDefaultCapable(true);
      this.getRootPane().setDefaultButton(this.okButton);
      XtToolkit.setRootPaneCancelAction(this.getRootPane(), (AbstractAction)closeAction);
      
      // pack sizes the window to its content, then width is capped at 800 pixels with the packed
      // height kept, so a packed 950 by 200 becomes 800 by 200.
      this.pack();
      if (this.getSize().width > 800)
         this.setSize(800, this.getSize().height);
      // The window is centred over the options dialog that owns it.
      XtToolkit.centerWindow(this, dlg);
   }
   
   /**
    * Modal: returns once the dialog is hidden, true unless it was cancelled.
    */
   public final boolean showDialog()
   {
      // The flag is reset so an earlier cancel cannot carry over.
      this.cancelled = false;
      // On a modal dialog setVisible blocks until the dialog is hidden, so cancelled is read only
      // after the user has finished.
      this.setVisible(true);
      return (!this.cancelled);
   }
   
   private JButton okButton = null;
   JCheckBox activeBox = new JCheckBox("Active");
   // override data
   JComboBox parserCombo = new JComboBox();
   JComboBox sourceCombo = new JComboBox();
   JComboBox destCombo = new JComboBox();
   /**
    * This flag is package-private, and showDialog returns its negation.
    */
   boolean cancelled = false;
}
