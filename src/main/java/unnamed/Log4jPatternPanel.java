/*
 * Edits a log4j-style pattern for a parser being added and shows a colored preview of how it is
 * translated. Typing goes through LimitedPatternDocument and PatternChangeListener. parseAndUpdate
 * turns the text plus the selected locale into a LogFormatDefinition and refreshes the tag list
 * only when the parsed fields differ. showPatternPreview renders that definition into the shared
 * styled document. createSettings and createParser build a LocaleEntry from the same pattern, the
 * collected tag options and the locale. loadSettings restores the pattern and locale and applies
 * saved tags later on the event thread. The optional ContentFrame listener receives tag changes
 * and is faded out on reset.
 */
package unnamed;

import com.tortaria.logmx.LogMX;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/** <p>A panel for entering and previewing a log4j-style pattern. </p>
 */
public final class Log4jPatternPanel extends ConfigPanelBase implements Refreshable {

  JTextField patternField = new JTextField();
  DefaultStyledDocument styledDocument = new DefaultStyledDocument();
  /**
   * Shares styledDocument, so the character attributes set on that document in showPatternPreview
   * color this pane's text.
   */
  JTextPane previewPane = new JTextPane(styledDocument);
  /** The tags defined using the current pattern. */
  List tags = new ArrayList();

  static final String translationsFile;

  static final Object lock;
  static final Color greenColor;

  @Override
  protected final void reset() {
    this.expanded = false;
    if( this.listener != null ) this.listener.fadeOut();
    this.updateToggleText();
  }

  private JComboBox localeCombo = null;
  private JButton toggleButton = null;
  /**
   * Optional tags view, so every use is guarded against null. It receives tag list changes and
   * fadeOut on reset.
   */
  ContentFrame listener = null;

  boolean expanded = false;

  /** Constructor. */
  public Log4jPatternPanel( final AddParserDialog parent ) {
    super( parent );
    this.setLayout( new BorderLayout() );

    // Preview
    this.previewPane.setEditable( false );
    this.previewPane.setOpaque( false );
    this.previewPane.setMargin( new Insets(0, 1, 1, 1) );
    this.previewPane.setFont( this.previewPane.getFont().deriveFont( Font.BOLD ) );

    // Toggle button to show advanced options
    this.toggleButton = new JButton();
    this.toggleButton.addActionListener( new ToggleListener( this ) );
    this.updateToggleText();

    final JLabel helpLink = new JLabel( UiUtils.helpIcon );
    helpLink.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
    helpLink.setToolTipText( "Tell me more about Log4j patterns" );
    helpLink.addMouseListener( new HelpLinkListener( this, parent ) );

    final JPanel topPanel = new JPanel( new BorderLayout(3, 0) );
    final JPanel fieldPanel = new JPanel( new BorderLayout(3, 0) );
    final JPanel previewBarsPanel = new JPanel( new BorderLayout() );
    final JPanel previewPanel = new JPanel( new BorderLayout(0, 5) );
    final JPanel togglePanel = new JPanel( new FlowLayout( FlowLayout.CENTER, 0, 0 ) );

    fieldPanel.setBorder( new EmptyBorder( 5, 2, 8, 2 ) );
    fieldPanel.add( new JLabel( "Log4j pattern:" ), BorderLayout.WEST );
    fieldPanel.add( this.patternField, BorderLayout.CENTER );
    fieldPanel.add( helpLink, BorderLayout.EAST );
    previewBarsPanel.setBorder( new EmptyBorder(5, 2, 0, 2) );
    previewBarsPanel.add( previewPanel );
    previewPanel.setBorder( new EmptyBorder( 4, 0, 4, 7 ) );
    previewPanel.add( new JLabel("Pattern LogMX translation: "), BorderLayout.NORTH );
    previewPanel.add( this.previewPane, BorderLayout.CENTER );
    togglePanel.add( this.toggleButton );
    previewPanel.add( togglePanel, BorderLayout.EAST );
    topPanel.add( fieldPanel, BorderLayout.NORTH );
    topPanel.add( previewBarsPanel, BorderLayout.SOUTH );

    this.localeCombo = this.model.createLocaleCombo( this );
    final JPanel localePanel = AddParserDialog.createLocalePanel( this.localeCombo );
    localePanel.setBorder( new EmptyBorder(10, 0, 0, 0) );

    this.add( topPanel, BorderLayout.NORTH );
    this.add( localePanel, BorderLayout.CENTER );

    // The document is replaced before the listener is attached, because getDocument on the next
    // line must return this new document. Attaching first would leave the listener on the
    // discarded document.
    this.patternField.setDocument( new LimitedPatternDocument(this, parent) );

    final DocumentListener patternListener = UiUtils.createDocumentListener( new PatternChangeListener( this ) );
    this.patternField.getDocument().addDocumentListener( patternListener );
  }

  public final void refresh() {
    this.model.updatePreview();
  }

  final void updateToggleText() {
    this.toggleButton.setText( this.expanded? "<< Tags settings": "Tags settings >>" );
  }

  @Override
  protected final AbstractOption[] createSettings() {
    final String pattern = this.patternField.getText();
    // Tags are passed as their options rather than as PatternField objects, and the entry's name
    // is taken from the model's name field.
    final LocaleEntry localeEntry = new LocaleEntry( pattern, this.collectTags(), true, this.selectedLocale() );
    final String translation = this.model.getNameField().getText();
    localeEntry.setName( translation );
    return new AbstractOption[]{ localeEntry };
  }

  private List collectTags() {
    final List list = new ArrayList( this.tags.size() );
    final Iterator it = this.tags.iterator();
    while( it.hasNext() ) {
      final PatternField pf = (PatternField)it.next();
      list.add( pf.getOptions() );
    }
    return list;
  }

  private Locale selectedLocale() {
    // Assumes the combo has a LocaleItem selected; a null selection would throw here.
    return ((LocaleItem)this.localeCombo.getSelectedItem()).locale;
  }

    /**
     * <p>Parses the current pattern, updates the tags and the
     * toggle button, and returns the resulting definition.</p>
     * 
     * @return the definition built from the current pattern
     */
  public final LogFormatDefinition parseAndUpdate() {
    // Create the definition
    final LocaleEntry localeEntry = new LocaleEntry( this.patternField.getText(), new ArrayList(), true, this.selectedLocale() );
    // Parsed with an empty tag list, so the definition reflects only the pattern text and locale.
    final LogFormatDefinition definition = new PatternLayoutBuilder().parse( localeEntry );

    // Do not replace the tags when they have not changed
    boolean unmodified = true;
    final List newTags = new ArrayList();
    // fieldDefinitions is flattened row by row: rows holding 1 and 2 fields give 3 new tags in
    // that order.
    Object[][] names = definition.fieldDefinitions;
    int i, j;
    for( i = 0; i < names.length; i++ ) {
      for( j = 0; j < names[i].length; j++ ) newTags.add( names[i][j] );
    }
    if( newTags.size() != this.tags.size() ) unmodified = false;
    else {
      int n = 0;
      final Iterator it = newTags.iterator();
      while( it.hasNext() ) {
        final PatternField pf = (PatternField)it.next();
        // Compares the lists element by element with equals; the first mismatch ends the scan.
        if( pf.equals(this.tags.get(n++)) == false ) {
          unmodified = false;
          break;
        }
      }
    }
    // Only a changed list replaces tags and is pushed to the listener; an equal list leaves both
    // untouched.
    if( unmodified == false ) {
      this.tags = newTags;
      if( this.listener != null ) this.listener.setTags( this.tags );
    }
    // The tags settings button can be used only when the pattern yielded at least one tag.
    this.toggleButton.setEnabled( !this.tags.isEmpty() );
    return definition;
  }

  @Override
  protected final void refresh2() {
    // Input is valid only when a pattern has been entered
    this.model.setOkEnabled( !this.patternField.getText().trim().equals("") );
  }

  @Override
  public final void loadSettings( final AbstractOption settings ) {
    // A null settings clears the pattern and leaves the locale and tags as they are.
    if( settings == null ) this.patternField.setText( "" );
    else {
      final LocaleEntry localeEntry = (LocaleEntry)settings;
      final String pattern = settings.getPattern();
      final List parts = localeEntry.getItems();
      final Locale locale = localeEntry.getLocale();

      this.patternField.setText( pattern );
      AddParserDialog.selectLocale( this.localeCombo, locale );
      if( parts != null ){
        // Deferred with invokeLater so it runs after this call returns, which includes the
        // document listeners that setText fired synchronously.
        SwingUtilities.invokeLater( new TagsUpdater(this, parts) );
      }
    }
  }

  @Override
  public final LogFileParser createParser() {
    // A blank or whitespace-only pattern yields no parser.
    final String pattern = this.patternField.getText(); if( pattern.trim().length() == 0 ) return null;
    final LocaleEntry localeEntry = new LocaleEntry( pattern, this.collectTags(), true, this.selectedLocale() );
    return new Log4jPatternLogFileParser( localeEntry );
  }

  public final void resetExpanded() {
    this.expanded = false;
    this.updateToggleText();
  }

  /** Shows the translated pattern in the preview pane: literal text in black,
   * tags in green, or in red when their index is negative. */
  static void showPatternPreview( final Log4jPatternPanel panel, final LogFormatDefinition definition ) {
    final StringBuffer buffer = new StringBuffer();
    final List ranges = new ArrayList();
    // Strings are literal text; any other entry is taken to be a PatternField and cast.
    for( final Object part : definition.entries ) {
      final String text;
      final Color color;
      if( part instanceof String ) {
        text = part.toString().replaceAll( "<logmx_percent_esc>", "%" );
        color = Color.BLACK;
      }
      else {
        final PatternField pf = (PatternField)part;
        text = "{" + pf.getDisplayName() + "}";
        color = pf.getIndex() < 0? Color.RED: greenColor;
      }
      final int start = buffer.length();
      // Each run records where its text starts in the buffer and how long it is. For the entries
      // "at " and a tag shown as Date, the runs are (0,3) in black and (3,6) in green for
      // "{Date}".
      ranges.add( new StyleRun( panel, start, text.length(), color ) );
      buffer.append( text );
    }
    panel.previewPane.setText( buffer.toString() );
    final Iterator it = ranges.iterator();
    while( it.hasNext() ) {
      final StyleRun range = (StyleRun)it.next();
      final SimpleAttributeSet set = new SimpleAttributeSet();
      set.addAttribute( StyleConstants.CharacterConstants.Foreground, range.color );
      // Styling comes after setText because the run offsets refer to the full text just set. The
      // final true replaces any attributes already on that span.
      panel.styledDocument.setCharacterAttributes( range.start, range.end, set, true );
    }
  }

  // Static members
  static {
    // Path of the pattern help page under the application's help directory.
    translationsFile = LogMX.getHelpDir() + "log4j-patterns.html";
    lock = new Object();
    greenColor = new Color( 10, 204, 10 );
  }
}
