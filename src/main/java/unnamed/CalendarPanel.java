package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.FocusListener;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * <p>A custom calendar panel with drop-down boxes that navigate to other years
 * and months.</p>
 */
public final class CalendarPanel extends JPanel {

  // Input fields, buttons
  JComboBox monthCombo = new JComboBox();
  JComboBox yearCombo = new JComboBox();
  TimeOfDayPanel timePanel = null;
  private boolean editable = true;

  // Navigation fields and buttons
  private JLabel prevMonthButton = null;
  private JLabel nextMonthButton = null;
  private JLabel prevYearButton = null;
  private JLabel nextYearButton = null;
  private JLabel[] weekdayLabels = new JLabel[7];
  /**
   * There are 42 cells, which is 6 week rows of 7 days and enough for any month layout.
   */
  private DayCell[] dayCells = new DayCell[42];

  /** Maximum number of week rows displayed. */
  private static final int MAX_WEEKS = 6;

  private JLabel[] weekNumberLabels = new JLabel[MAX_WEEKS];
  /**
   * This array is indexed by Calendar.DAY_OF_WEEK, which runs from 1 to 7, so index 0 is never
   * used. Each value is the grid column for that weekday.
   */
  private int[] weekdayIndex = new int[8];

  /** Calendar of the displayed month. */
  Calendar calendar = null;
  private Locale locale = null;
  private long minMillis = 0;
  private long maxMillis = 0;

  private DayNavigator dayNavigator = null;
  private DayCell selectedCell	= null;
  private Calendar selectedDate   = null;

  private int minYear = 0;
  private int maxYear = 0;

  boolean updating = true;
  boolean notifyChanges = true;
  private final List listeners;

  private final Font normalFont;
  private final Font boldFont;

  /** The background color. */
  public static final Color background = Color.WHITE;

  private static final Color weekendColor = new Color( 253, 245, 240 );

  private static final ImageIcon prevIcon = new ImageIcon( XtToolkit.getPicsFile("gfx_prev.png") );
  private static final ImageIcon prevHotIcon = new ImageIcon( XtToolkit.getPicsFile("gfx_prev_hot.png") );
  private static final ImageIcon nextIcon = new ImageIcon( XtToolkit.getPicsFile("gfx_next.png") );
  private static final ImageIcon nextHotIcon = new ImageIcon( XtToolkit.getPicsFile("gfx_next_hot.png") );

  /** Image of the close icon. */
  Image icon = null;

  /** Focus listener shared by the month and year combos. */
  private FocusListener focusListener = null;

  /**
   * Creates a calendar panel with the default
   * {@link java.util.Locale Locale} for drop-down
   * field names.
   *
   * <p>The day-of-the-week starts on Sunday
   * unless the desired locale has some other convention.</p>
   */
  public CalendarPanel() {
    this( true );
  }

  /** @param editable Creating a calendar with parameter
   * <CODE>false</CODE> means setting the <CODE>editable</CODE>
   * property to <CODE>false</CODE> by default.  */
  public CalendarPanel( final boolean editable ) {
    this( Locale.getDefault(), editable );
  }

  /**
   * Create a calendar with given Locale for
   * drop-down fields.
   *
   * <p>The day-of-the-week starts on Sunday unless
   * the locale has some other convention.</p>
   */
  private CalendarPanel( final Locale locale, final boolean editable ) {
    super( new BorderLayout(0, 0) );
    this.listeners = new ArrayList(2);
    this.locale = locale;
    this.editable = editable;
    this.calendar = Calendar.getInstance( this.locale );
    // These bounds must match the year combo built in initNames and the button enabling in
    // setDate.
    this.minYear  = 1970;
    this.maxYear  = 2100;
    this.dayNavigator = new DayNavigator( this );

    this.setBorder( new LineBorder(Color.BLACK, 2, false) );

    // Buttons
    this.prevMonthButton = UiUtils.createIconButton( prevIcon, prevHotIcon, "Previous month", new PrevMonthListener(this) );
    this.nextMonthButton = UiUtils.createIconButton( nextIcon, nextHotIcon, "Next month", new ActionRunner(this) ); // Next month command
    this.prevYearButton = UiUtils.createIconButton( prevIcon, prevHotIcon, "Previous year", new RefreshTaskRunnable(this) );
    this.nextYearButton = UiUtils.createIconButton( nextIcon, nextHotIcon, "Next year", new NextYearListener(this) );
    this.prevMonthButton.setOpaque( false );
    this.nextMonthButton.setOpaque( false );
    this.prevYearButton.setOpaque( false );
    this.nextYearButton.setOpaque( false );
    this.focusListener = new FocusHandler( this );

    // Colors
    final Color darkGrey = new JPanel().getBackground();
    final Color darkerGrey = darkGrey.darker();
    final Cursor defaultCursor = Cursor.getDefaultCursor();
    
    // Navigation button columns
    final JPanel tempPanel = new JPanel( new GridLayout(2, 1, 0, 0) );
    final JPanel tempPanel2 = new JPanel( new GridLayout(2, 1, 0, 0) );
    tempPanel.add( this.nextMonthButton );
    tempPanel.add( this.prevMonthButton );
    tempPanel.setOpaque( false );
    tempPanel2.add( this.nextYearButton );
    tempPanel2.add( this.prevYearButton );
    tempPanel2.setOpaque( false );

    // Panels
    JPanel topPanel = new JPanel( new BorderLayout(4, 0) );
    JPanel bottomPanel = new JPanel( new BorderLayout(4, 0) );
    final JPanel grid = new JPanel( new GridLayout(MAX_WEEKS, 7, 0, 0) );
    
    this.timePanel = new TimeOfDayPanel( this, this.locale );
    final JPanel days = new WeekdayRow( this, new GridLayout(1, 7, 0, 0), darkerGrey );
    final Font weekFont = this.getFont().deriveFont( Font.BOLD );
    int i;
    for( i = 0; i < this.weekdayLabels.length; i++ ) {
      this.weekdayLabels[i] = new JLabel();
      this.weekdayLabels[i].setOpaque( false );
      this.weekdayLabels[i].setHorizontalAlignment( JLabel.CENTER );
      this.weekdayLabels[i].setFont( weekFont );
      days.add( this.weekdayLabels[i] );
    }
    for( i = 0; i < this.dayCells.length; i++ ) {
      this.dayCells[i] = new DayCell( this );
      this.dayCells[i].setOpaque( true );
      this.dayCells[i].setHorizontalAlignment( JLabel.CENTER );
      grid.add( this.dayCells[i] );
    }
    this.normalFont = this.dayCells[0].getFont();
    this.boldFont = this.normalFont.deriveFont( Font.BOLD );

    // This must run before setDate, because setDate reads weekdayIndex to place day 1 in the grid.
    this.initNames();

    final ComboChangeListener changeListener = new ComboChangeListener( this );
    this.monthCombo.addItemListener( changeListener );
    this.yearCombo.addItemListener( changeListener );
    this.icon = UiUtils.closeIcon.getImage();

    final JPanel cornerPanel = new CalendarHeader( this, new FlowLayout(FlowLayout.CENTER, 0, 0), darkerGrey, darkGrey );
    cornerPanel.addMouseMotionListener( new CalendarCloseHoverListener(this, cornerPanel, defaultCursor) );
    cornerPanel.addMouseListener( new CloseCornerMouseListener(this) );

    // Body and week-number panels
    final JPanel buttonsPanel = new JPanel( new BorderLayout(0, 0) );
    final JPanel navPanel = new JPanel( new BorderLayout(0, 0) );
    final JComponent calendarPanel = new GradientBackground(
      this, days, darkerGrey );
    final JPanel weekPanel = new CalendarBodyPanel(
       this, new GridLayout(MAX_WEEKS, 1, 0, 0), darkerGrey );
    weekPanel.setOpaque( false );
    navPanel.setOpaque( false );
    calendarPanel.setOpaque( true );
    this.dayNavigator.register( navPanel );
    navPanel.add( calendarPanel, BorderLayout.NORTH );
    navPanel.add( weekPanel, BorderLayout.CENTER );

    // Master layout
    this.add( cornerPanel, BorderLayout.NORTH );
    this.add( buttonsPanel, BorderLayout.CENTER );
    this.add( navPanel, BorderLayout.WEST );
    this.add( this.timePanel, BorderLayout.SOUTH );

    // Week numbers
    for( int n = 0; n < MAX_WEEKS; n++ ) {
      this.weekNumberLabels[n] = new JLabel();
      this.weekNumberLabels[n].setHorizontalAlignment( JLabel.CENTER );
      weekPanel.add( this.weekNumberLabels[n] );
    }

    // Buttons panel
    topPanel.setOpaque( false );
    topPanel.add( this.monthCombo, BorderLayout.CENTER );
    topPanel.add( tempPanel, BorderLayout.EAST );
    bottomPanel.setOpaque( false );
    bottomPanel.add( this.yearCombo, BorderLayout.CENTER );
    bottomPanel.add( tempPanel2, BorderLayout.EAST );
    cornerPanel.add( topPanel );
    cornerPanel.add( UiUtils.createSpacer(15) );
    cornerPanel.add( bottomPanel );
    cornerPanel.setBorder( new EmptyBorder( 4, 0, 4, 0 ) );
    cornerPanel.setOpaque( false );
    this.dayNavigator.register( cornerPanel );

    // Days panel
    buttonsPanel.add( days, BorderLayout.NORTH );
    buttonsPanel.add( grid, BorderLayout.CENTER );
    days.setOpaque( false );
    this.dayNavigator.register( days );
    grid.setOpaque( true );
    grid.setBackground( background );

    // Cursors
    this.monthCombo.setCursor( defaultCursor );
    this.yearCombo.setCursor( defaultCursor );
    this.prevMonthButton.setCursor( defaultCursor );
    this.nextMonthButton.setCursor( defaultCursor );
    this.prevYearButton.setCursor( defaultCursor );
    this.nextYearButton.setCursor( defaultCursor );

    // Highlight today date by default
    this.setDate( this.calendar.getTime(), true );
    
    this.monthCombo.addFocusListener( this.focusListener );
    this.yearCombo.addFocusListener( this.focusListener );
    final EscapeKeyListener escapeListener = new EscapeKeyListener( this );
    this.monthCombo.addKeyListener( escapeListener );
    this.yearCombo.addKeyListener( escapeListener );

    this.updateLater();
  }

  /** Hides the calendar. */
  public final void close() { this.setVisible( false ); }

  /** Shows or hides the calendar; when shown, a FocusRequestTask is posted. */
  @Override
  public final void setVisible( final boolean visible ) {
    if( visible ) this.updateLater();
    super.setVisible( visible );
  }

  private final void updateLater() {
    SwingUtilities.invokeLater( new FocusRequestTask(this) );
  }

  @Override
  public final void paint( final Graphics g ) {
    super.paint( g );
  }

  /**
   * Updates the week number labels by querying the calendar.
   */
  private void updateWeekNumbers() {
    // While updating is false, this method returns early, as it does while setDate is updating the
    // combos.
    if (!updating)
      return;
    int month;
    int weekNumber;
    int weekNumberStart;
    boolean isOverlap;

    // This moves the shared calendar to day 1 of its month as a side effect.
    this.calendar.set( Calendar.DATE, 1 );
    weekNumberStart = weekNumber = this.calendar.get( Calendar.WEEK_OF_YEAR );

    month = this.calendar.get( Calendar.MONTH );
    // In January, day 1 can fall in the last week of the previous year, for example week 52 or 53.
    // In that case the next row restarts at week 1.
    isOverlap = (month == 0) && (weekNumberStart != 1);
    for( int i = 0; i < MAX_WEEKS; i++ ) {
      this.weekNumberLabels[i].setText( (weekNumber++) + "" );
      if( isOverlap ) {
        weekNumber = 1;
        isOverlap = false;
      }
      // Week numbers wrap after 53.
      if( (weekNumber) == 54 ) weekNumber = 1;
    } // for each possible week
  }

  public final void setDate( final Date date, final boolean withTime ) {
    Calendar today;
    int i;
    int month;
    int year;

    this.calendar.setTime( date );
    month = this.calendar.get( Calendar.MONTH );
    year = this.calendar.get( Calendar.YEAR );
    // The combos are set while updating is false, and it is set true again before the grid is
    // filled.
    this.updating = false;
    this.monthCombo.setSelectedIndex( month );
    this.yearCombo.setSelectedItem( new Integer(year) );
    // The navigation buttons are disabled at the edges of the minYear to maxYear range, so
    // navigation cannot leave the years present in the year combo.
    this.prevYearButton.setEnabled( year != this.minYear );
    this.nextYearButton.setEnabled( year != this.maxYear );
    this.prevMonthButton.setEnabled( (year != this.minYear) || (month != 0) );
    this.nextMonthButton.setEnabled( (year != this.maxYear) || (month != 11) );
    this.updating = true;
    this.notifyChanges = withTime;
    final CalendarPanel panel = this;
    final CalendarPanel self = panel;
    boolean isThisMonth;
    int dateOfThisDay;
    if( self.updating ) {
      final int displayMonth = self.calendar.get( Calendar.MONTH );
      final int displayYear = self.calendar.get( Calendar.YEAR );
      
      today = Calendar.getInstance( self.locale );
      isThisMonth =
        ((today.get(Calendar.MONTH) == displayMonth)) &&
        ((today.get(Calendar.YEAR) == displayYear));
      dateOfThisDay = today.get( Calendar.DATE );

      self.calendar.set( Calendar.DATE, 1 );
      i = self.calendar.get( Calendar.DAY_OF_WEEK );
      // This is the grid column of day 1. For example, with a week starting on Monday, a month
      // whose first day is Wednesday has DAY_OF_WEEK 4, which maps to column 2.
      int startIndex = self.weekdayIndex[i];

      int maximumDate = self.calendar.getActualMaximum( Calendar.DATE );
      int dateCounter = -1;
      int weekday;
      long initialMillis;
      boolean selectable;
      DayCell cell;
      final Color background = CalendarPanel.background;
      final Font normalFont = self.normalFont;
      final Font boldFont = self.boldFont;
      final Color blue = Color.BLUE;
      final Color fg = Color.BLACK;
      final Color weekendColor = CalendarPanel.weekendColor;
      for( i = 0; i < self.dayCells.length; i++ ) {
        cell = self.dayCells[i];
        cell.setBackground( background );
        cell.setForeground( fg ); //to base as default
        cell.setFont( normalFont ); //set to base again as default
        cell.setSelected( false );//clear selection
        // dateCounter starts at -1, meaning not started, and becomes 1 in the first cell from
        // startIndex. After the last day it is maximumDate + 1, so all later cells are blank.
        if( (i >= startIndex) && (dateCounter <= maximumDate) ) {
          if( dateCounter < 0 ) dateCounter = 1; //start monthday
          // Setting DATE here moves the shared calendar, so afterwards it points at the last day
          // filled in, not at day 1.
          self.calendar.set( Calendar.DATE, dateCounter );
          initialMillis = self.calendar.getTimeInMillis(); //day selectable if within range
          selectable =
            (initialMillis >= 0) && (initialMillis <= 0);
          cell.setMarked( selectable );
          cell.setText( dateCounter + "" );
          cell.setIndex( dateCounter );
          cell.setClickable( false );
          weekday = self.calendar.get( Calendar.DAY_OF_WEEK );
          
          // Show today in blue and underline it
          if( (isThisMonth) && (dateCounter == dateOfThisDay) ) {
            cell.setForeground( blue );
            cell.setFont( boldFont );
            cell.setText( "<HTML><U>" + dateCounter + "</U></HTML>" );
          } // if this month and this date and
          if( (weekday == Calendar.SATURDAY) || (weekday == Calendar.SUNDAY) ) cell.setBackground( weekendColor );
          if( (self.selectedDate != null) && (dateCounter == self.selectedDate.get(Calendar.DATE))
            && (displayMonth == self.selectedDate.get(Calendar.MONTH))
            && (displayYear == self.selectedDate.get(Calendar.YEAR)) ) {
            self.selectedCell = cell;
            cell.setSelected( true );
          } // if
          cell.repaint();
          dateCounter++;
        } else {
          cell.setText( "" ); //blank for all cells before and after month
          cell.setClickable( true );
        } // if
      } // for
    }
    panel.updateWeekNumbers();
    if( panel.notifyChanges ) panel.timePanel.setTimeFromCalendar( panel.calendar ); // notify the time picker of changes
    // notifyChanges only holds for this one call and is reset to its default afterwards.
    this.notifyChanges = true;
  }

  /**
   * Initialize the month, year and day names.
   * Same will be used from subsequent references.
   */
  private void initNames() {
    final DateFormatSymbols symbols = new DateFormatSymbols( this.locale );

    final String[] months = symbols.getMonths();
    for( int i = 0; i < months.length; i++ ) {
      // getMonths can return a 13th entry, so only the first 12 are kept, which keeps combo index
      // equal to Calendar.MONTH.
      if( i < 12 ) //ignore thirteenth month if exists (empty string)
        this.monthCombo.addItem(months[i]);
    }

    for( int i = this.minYear; i <= this.maxYear; i++ ) this.yearCombo.addItem( new Integer(i) );

    final String[] weekdays = symbols.getWeekdays();
    int j = -1;
    int offset = 1;
    int weekdayLabelsOffset = 0; //for setting label starting at 0
    int i = offset;
    int index = -1;
    for( i = offset; i < weekdays.length; i++ ) {
      // Weekday names are cut to their first letter in upper case. Index 0 of the array is not a
      // weekday and is skipped.
      weekdays[i] = weekdays[i].substring( 0, 1 ).toUpperCase(); //shorten, capitalize
    }
    // Labels are filled starting from the locale's first weekday and wrap past Saturday back to
    // Sunday at index 1. For example, with first day 2 (Monday), days 2 to 7 take columns 0 to 5
    // and day 1 takes column 6.
    int sequence = this.calendar.getFirstDayOfWeek();
    for( i = sequence; i < weekdays.length; i++ ) {
      index = i - sequence;
      j = i;
      this.weekdayLabels[index].setText( weekdays[j] );
      this.weekdayIndex[j] = index + weekdayLabelsOffset; //needed for offsetting days panel
    } // for
    if( sequence != 0 ) {
      for( i = index + 1; i < this.weekdayLabels.length; i++ ) {
        j++;
        if( j >= weekdays.length ) {j = offset;}
        this.weekdayLabels[i].setText( weekdays[j] );
        this.weekdayIndex[j] = i + weekdayLabelsOffset; //needed for offsetting days panel
      } //for
    } // if
  }

  /**
   * Retrives the cell that has been selected by the
   * user by clicking on it. Returns null if not selected yet.
   *
   * @return DayCell object representing the cell selected by user.
   */
  public final DayCell getSelectedCell() {
    return this.selectedCell;
  }

  /**
   * Records the selected cell and date.
   *
   * @param cell - cell which is selected
   */
  public final void selectCell( final DayCell cell ) {
    this.selectedCell = cell;
    // The selection is a copy, so navigating to another month does not move the selected date.
    this.selectedDate = (Calendar)this.calendar.clone();
    this.selectedDate.set( Calendar.DATE, this.selectedCell.getIndex() );
    this.selectedDate.set( Calendar.HOUR_OF_DAY, this.timePanel.getHours() );
    this.selectedDate.set( Calendar.MINUTE, this.timePanel.getMinutes() );
    this.selectedDate.set( Calendar.SECOND, this.timePanel.getSeconds() );
    this.selectedDate.set( Calendar.MILLISECOND, this.timePanel.getMilliseconds() );
    // This always ends in the catch block. It shows the warning and hides the calendar after the
    // fields above have been set.
    try { throw new com.tortaria.logmx.EvaluationException(); }
    catch( final Exception e ) {
      LogUtils.showFeatureWarning( MainFrame.getInstance(),
        "Calendar feature unavailable in this Evaluation Version.\n" +
        "You may type a date instead of picking one in the Calendar. Valid formats are:\n\n" +
        "d MMMM yyyy, HH:mm:ss.SSS   (date+time)\nd MMMM yyyy   (date only)" );
      this.setVisible( false );
    }
  }

  /** Selects and displays the given date.
   * 
   * @param d - The new selected date.
   * @param ignored - Not used.
   * @param withTime - Passed on to {@link #setDate(Date, boolean)}.
   */
  public final void setDateWithFlag( final Date d, final boolean ignored, final boolean withTime ) {
    // The selected date is set first so that setDate marks its cell when it redraws the grid.
    this.selectedDate = Calendar.getInstance( this.locale ); this.selectedDate.setTime( d );
    this.setDate( d, withTime );
  }

  public final void setTimePanelVisible( final boolean visible ) { this.timePanel.setCheckedSilently( visible ); }

  /**
   * Adds a DateChangeListener instance.
   */
  public final void addListener( final DateChangeListener l ) { this.listeners.add( l ); }

  /** @return A reference to the DayNavigator. */
  final DayNavigator getNavigator() { return this.dayNavigator; }

  /** @return The focus listener associated to this Calendar. */
  final FocusListener getFocusListener() { return this.focusListener; }

  /**
   * @return <CODE>true</CODE> if the date can be typed in the text field
   * associated with this calendar, <CODE>false</CODE>
   * otherwise.
   */
  public final boolean isEditable() { return this.editable; }

  /**
   * @param editable <CODE>true</CODE> if the date can be typed.
   */
  public final void setEditable( final boolean editable ) { this.editable = editable; }

  /** Shows the previous month. */
  static void showPreviousMonth( final CalendarPanel panel ) {
    // The day is set to 1 before the month changes so that a lenient roll-over cannot skip a
    // month. For example, March 31 moved to February would otherwise become early March.
    final Calendar cal = (Calendar)panel.calendar.clone();
    final int month = cal.get( Calendar.MONTH );
    cal.set( Calendar.DATE, 1 );
    if( month == 0 ) {
      cal.set( Calendar.MONTH, 11 );
      cal.set( Calendar.YEAR, cal.get(Calendar.YEAR) - 1 );
    }
    else cal.set( Calendar.MONTH, month - 1 );
    panel.setDate( cal.getTime(), false );
  }

  /** Shows the next month. */
  static void showNextMonth( final CalendarPanel panel ) {
    final Calendar cal = (Calendar)panel.calendar.clone();
    final int month = cal.get( Calendar.MONTH );
    cal.set( Calendar.DATE, 1 );
    if( month == 11 ) {
      cal.set( Calendar.MONTH, 0 );
      cal.set( Calendar.YEAR, cal.get(Calendar.YEAR) + 1 );
    }
    else cal.set( Calendar.MONTH, month + 1 );
    panel.setDate( cal.getTime(), false );
  }

  /** Shows the same month of the previous year. */
  static void showPreviousYear( final CalendarPanel panel ) {
    final Calendar cal = (Calendar)panel.calendar.clone();
    final int year = cal.get( Calendar.YEAR );
    cal.set( Calendar.DATE, 1 );
    // Day 1 is also used here so that February 29 cannot roll into March in a non-leap year.
    cal.set( Calendar.YEAR, year - 1 );
    panel.setDate( cal.getTime(), false );
  }

  /** Shows the same month of the next year. */
  static void showNextYear( final CalendarPanel panel ) {
    final Calendar cal = (Calendar)panel.calendar.clone();
    final int year = cal.get( Calendar.YEAR );
    cal.set( Calendar.DATE, 1 );
    cal.set( Calendar.YEAR, year + 1 );
    panel.setDate( cal.getTime(), false );
  }
}
