/*
 * Main window toolbar. It gathers buttons owned by the file menu, the edit menu and the toolbar
 * holder, then ends with a text field for a file path and a load icon beside it. The field
 * repaints on every document change and has key, focus and mouse helpers. openTypedFile opens the
 * field's text through MainFrame unless a load is running, and refreshLoadButton disables the load
 * icon while a load runs. A LogPanel given to setCloseHandler can be placed beside the load icon
 * with addCloseButton and taken away with removeCloseButton or resetCloseButton.
 */
package unnamed;

import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class LogMxToolBar extends ColdToolBar {
   JTextField              searchField   = null;
   JLabel                  loadButton    = null;
   MainFrame             window        = null;
   private LogPanel               closeHandler  = null;
   private JPanel                  loadButtonPanel = null;
   private JPanel                  searchPanel   = null;
   /**
    * This icon is the initial icon, and it is used again whenever setSearchIcon receives null.
    */
   private static final Icon       defaultIcon   = LocalFileManager.FILE_TYPE_ICON;
   Icon                            icon          = defaultIcon;
   /**
    * Set by setPlaceholder: true with an empty field when it gets null, and false when it gets
    * text.
    */
   boolean                         showingPlaceholder = true;
   String                          placeholderText = "";
   static final Icon                       okIcon        = new ImageIcon(
                                                               XtToolkit
                                                                     .getPicsFile("OK_btn.png"));
   static final Icon                       okHotIcon     = new ImageIcon(
                                                               XtToolkit
                                                                     .getPicsFile("OK_btn_hot.png"));
   public static final Icon                errorFileIcon = new ImageIcon(
                                                               XtToolkit
                                                                     .getPicsFile("gfx_error_file.png"));
   /**
    * Source-over compositing at 40% opacity.
    */
   static final AlphaComposite             dimComposite  = AlphaComposite
                                                               .getInstance(
                                                                     AlphaComposite.SRC_OVER,
                                                                     0.4f);

   public LogMxToolBar(FileMenu toolbarItems,
         EditMenu editMenu, ToolbarHolder toolbarHolder) {
      super("LogMX toolbar", 0);
      this.window = toolbarItems.getMainFrame();
      this.setFloatable(false);
      this.setRollover(false);
      this.setBorderPainted(false);
      // The buttons appear in the order they are added, and the three 30x10 separators split them
      // into four groups.
      this.add(toolbarItems.openButton);
      this.add(toolbarItems.newButton);
      this.add(editMenu.copyButton);
      this.add(editMenu.findButton);
      this.add(editMenu.filterToggleButton);
      this.add(toolbarHolder.calendarButton);
      this.addSeparator(new Dimension(30, 10));
      this.add(toolbarHolder.autoRefreshButton);
      this.add(toolbarHolder.getDeltaTButton());
      this.add(toolbarHolder.getExportButton());
      this.addSeparator(new Dimension(30, 10));
      this.add(toolbarHolder.getOptionsButton());
      this.addSeparator(new Dimension(30, 10));
      this.add(toolbarItems.helpButton);
      this.searchField = new IconTextField(this, "");
      // The field has a 20-pixel left margin. Its preferred height is the icon's height at
      // construction plus 5, and it is not recomputed when setSearchIcon changes the icon.
      this.searchField.setMargin(new Insets(0, 20, 0, 0));
      this.searchField.setPreferredSize(new Dimension(100,
            this.icon.getIconHeight() + 5));
      this.searchField.addKeyListener(new InlineEditKeyListener(this));
      this.searchField.getDocument().addDocumentListener(
            UiUtils.createDocumentListener(new RepaintRunnable(this)));
      this.searchField.addFocusListener(new OpenFileFieldSelectAllOnFocus(this));
      this.loadButton = new JLabel(okIcon);
      this.loadButton.setToolTipText("Load log file");
      this.loadButton.addMouseListener(new LoadButtonHoverListener(this));
      this.loadButtonPanel = new JPanel(new BorderLayout(4, 0));
      this.loadButtonPanel.setOpaque(false);
      this.loadButtonPanel.add(this.loadButton, BorderLayout.CENTER);
      this.searchPanel = new JPanel(new BorderLayout(1, 1));
      this.searchPanel.setOpaque(false);
      this.searchPanel.setBorder(BorderFactory.createEmptyBorder(9, 10, 9, 4));
      this.searchPanel.add(this.searchField, BorderLayout.CENTER);
      // The field sits in the centre and the load panel at the east. addCloseButton later places
      // the close handler to the east of the load icon inside loadButtonPanel.
      this.searchPanel.add(this.loadButtonPanel, BorderLayout.EAST);
      this.add(this.searchPanel);
   }

   /**
    * Non-null text is shown and clears showingPlaceholder; null empties the field and sets the
    * flag. The field is repainted in both cases.
    */
   public final void setPlaceholder(String placeholder) {
      if (placeholder != null) {
         this.placeholderText = placeholder;
         this.searchField.setText(this.placeholderText);
         this.showingPlaceholder = false;
      } else {
         this.placeholderText = "";
         this.searchField.setText(this.placeholderText);
         this.showingPlaceholder = true;
      }
      this.searchField.repaint();
   }

   public final JTextField getSearchField() {
      return this.searchField;
   }

   public final void setSearchIcon(Icon icon) {
      this.icon = icon != null ? icon : defaultIcon;
      this.searchField.repaint();
   }

   public final void refreshLoadButton() {
      this.loadButton.setEnabled(!this.window.isLoading());
   }

   /**
    * Requires setCloseHandler to have been called first. It calls the handler's hideWindow, then
    * docks the handler beside the load icon.
    */
   public final void addCloseButton() {
      this.closeHandler.hideWindow();
      this.loadButtonPanel.add(this.closeHandler, BorderLayout.EAST);
      this.searchPanel.validate();
   }

   /**
    * The reverse of addCloseButton: it takes the handler out of the panel, then calls its
    * showWindow.
    */
   public final void resetCloseButton() {
      this.removeCloseButton();
      this.closeHandler.showWindow();
   }

   public final void removeCloseButton() {
      this.loadButtonPanel.remove(this.closeHandler);
      // validate lays out the search panel again, so the removal shows at once.
      this.searchPanel.validate();
   }

   public final void setCloseHandler(LogPanel closeHandler) {
      this.closeHandler = closeHandler;
   }

   // Opens the file typed in the search field unless a load is running.
   static void openTypedFile(LogMxToolBar toolBar) {
      if (!toolBar.window.isLoading()) {
         toolBar.window.openFile(toolBar.searchField.getText());
      }
   }
}
