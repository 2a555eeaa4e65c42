/*
 * Builds and shows a modal About window for the main frame: an HTML text pane with version,
 * license rows and credits, beside a logo panel, above a row holding an info icon button and a
 * Close button. The text's two addresses become clickable anchors only when the browser launcher
 * reports support, and a hyperlink listener on the pane handles the clicks. The constructor builds
 * and shows the dialog itself. Because a modal dialog blocks in setVisible, the constructor
 * returns only after the user closes it, and the update checker is started just before that call.
 * The three images are loaded once per class into static fields.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import com.tortaria.logmx.business.License;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public final class AboutDialog extends JDialog
{
   public AboutDialog(MainFrame frame)
   {
      super(frame, "About LogMX", true);
      // Without launcher support both addresses stay plain bold text, since no anchor tags are
      // added.
      BrowserLauncher b = BrowserLauncher.getInstance();

      String www = "www.app-vendor.example";
      String http = "http://www.jcraft.com/jsch";
      if (b.isSupported())
      {
         www = "<A href=\"http://www.app-vendor.example\">" + www + "</A>";
         http = "<A href=\"" + http + "\">" + http + "</A>";
      }
         
      // With no license, holder and date read N/A and the license type gets no suffix; otherwise
      // describeUsers supplies a user count text shown in brackets, so a value X yields "Free
      // Evaluation Version [X]".
      License license = UserCountLabels.getLicense();
      
      String whom = (license == null) ? "N/A" : null;
      String multi = (license == null) ? null : UserCountLabels.describeUsers(null);
      String when = (license == null) ? "N/A" : null;
      
      String htmlWhom = whom;
      
      String showRow = (multi == null) ? "" : (" [" + multi + "]");
      
      String text = "<HTML><DIV style=\"font-family:Verdana;font-size:9px;\">" +
            "<DIV style=\"font-size:10px\"><B>LogMX</B></DIV><BR>" +
            "<TABLE border=\"0\" cellSpacing=\"0\" cellPadding=\"0\" style=\"font-family:Verdana;font-size:9px;\">" +
            "<TR><TD align=\"right\"><B>Version: </B></TD><TD>v1.3.3</TD></TR>" +
            "<TR><TD align=\"right\" style=\"white-space: nowrap;\"><B>License type: </B></TD><TD>Free Evaluation Version" + showRow + "</TD></TR>" +
            "<TR><TD align=\"right\"><B>License date: </B></TD><TD>" + when + "</TD></TR>" +
            "<TR><TD align=\"right\" valign=\"top\" style=\"vertical-align:top;\"><B>Licensed to: </B></TD><TD>" + htmlWhom + "</TD></TR>" +
            "</TABLE><BR>" +
            "<DIV " + "style=\"font-family:Verdana;font-size:9px;\"" + ">" +
            "<B>" + www + "</B><BR><BR>" +
            "Copyright &copy; 2005-2009 <B>Example Software</B>.<BR><BR>" +
            "This product uses <B>JSch</B> library developped by <B>JCraft, Inc</B> (" + http + ")." +
            "</DIV></HTML>";

      JPanel main_panel = new JPanel(new BorderLayout());
      JTextPane disclaimer = new JTextPane();
      disclaimer.setContentType("text/html");
      disclaimer.setText(text);
      disclaimer.setEditable(false);
      // The text pane is read-only, so link clicks are its only interaction, and they go to a
      // listener that is given this dialog.
      disclaimer.addHyperlinkListener(new BrowserLinkListener(this));

      // The logo sits on the left at a preferred 90 by 100 pixels, and the HTML text fills the
      // remaining centre.
      logo = new LogoPanel(this);
      logo.setPreferredSize(new Dimension(90, 100));
      main_panel.add(logo, BorderLayout.WEST);
      main_panel.add(disclaimer, BorderLayout.CENTER);
      main_panel.setBorder(UiUtils.getLoweredBorder());

      // A label serves as a button, with a normal and a hot icon, a tooltip and a runnable given
      // this dialog; it has a hand cursor and 8 pixels of left padding.
      JLabel applyLabel = UiUtils.createIconButton(infoIcon, infoHotIcon, "Display System and Software information", new OpenWindowRunnable(this));
      applyLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      applyLabel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
      AboutCloseAction closeAction = new AboutCloseAction(this, "Close");
      JButton close_button = new JButton(closeAction);
      JPanel button_panel = new JPanel(new BorderLayout());
      JPanel rightPanel = new JPanel(new FlowLayout());
      rightPanel.add(close_button);
      button_panel.add(applyLabel, BorderLayout.WEST);
      button_panel.add(rightPanel, BorderLayout.EAST);
      button_panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));

      this.getContentPane().add(main_panel, BorderLayout.CENTER);
      this.getContentPane().add(button_panel, BorderLayout.SOUTH);
      // The same close action drives the Close button and is registered as the root pane's cancel
      // action, so both paths close the dialog the same way.
      XtToolkit.setRootPaneCancelAction(this.getRootPane(), (AbstractAction)closeAction);

      updChecker = new UpdateChecker(this);

      addWindowListener(new StopLogoAnimationOnCloseListener(this));
      
      // The window has a fixed 460 by 300 size and cannot be resized, so long license text must
      // fit the table layout.
      this.setSize(460, 300);
      this.setResizable(false);
      XtToolkit.centerWindow(this);
      // The checker must start before setVisible, which blocks until the modal dialog is closed;
      // starting it afterwards would run it only once the window is gone.
      updChecker.start();
      this.setVisible(true);
   }

   /**
    * These initializers run after super() and before the rest of the constructor body, so the
    * values the constructor assigns are not reset to null.
    */
   LogoPanel logo = null;
   UpdateChecker updChecker = null;

   /**
    * The images load when the class initializes and are shared by every dialog instance, so they
    * already exist when the constructor uses the icons.
    */
   static final Image logoImage = new ImageIcon(XtToolkit.getPicsFile("logmx_logo.png")).getImage();
   private static ImageIcon infoIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_info.png"));
   private static ImageIcon infoHotIcon = new ImageIcon(XtToolkit.getPicsFile("gfx_info_hot.png"));
}
