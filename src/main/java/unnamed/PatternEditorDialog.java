/*
 * Lets the user build a log line pattern as an ordered row of boxes (literal text, a log entry
 * field or a line break) held in partsList. That row and the chosen locale are turned into a
 * LocaleEntry through PatternBuilder.createFormatter, which both createSettings and createParser
 * use. showPart switches the card panel to the editor for a given box, and updateSelectedPart
 * copies the editor input back into the selected box. addPart, updateSelectedPart and a non-null
 * loadSettings all end in onPartsChanged, which re-checks the OK button and refreshes the owning
 * dialog's preview. loadSettings runs the reverse path, parsing a stored format with
 * PatternLayoutBuilder back into boxes.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileParser;
import com.tortaria.logmx.mgr.parsers.Log4jPatternLogFileParser;
import com.xtcorp.xtlnf.XtToolkit;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

public final class PatternEditorDialog extends ConfigPanelBase implements Refreshable
{
  /**
   * Ordered boxes of the pattern. Together with the locale, this is the only input to
   * createSettings and createParser.
   */
  SelectionManager partsList = null;
  JTextField textInput = new JTextField();
  /**
   * Built by initFieldChooser before createInputPanel places it in the field card.
   */
  JComboBox fieldChooser = null;
  private JComboBox localeChooser = null;
  JTextField fieldFormatInput = new JTextField();
  private JButton addTextButton = new JButton("Add text");
  private JButton addFieldButton = new JButton("Add field");
  private JButton addNewLineButton = new JButton("Add new line");
  private CardLayout cardLayout = new CardLayout();
  private JPanel cardPanel = null;
  private JLabel fieldFormatLabel = null;
  /**
   * Enabled only while column 1 is the chosen field; see updateFieldControls.
   */
  JLabel helpLabel = null;

  public PatternEditorDialog(AddParserDialog dialog)
  {
    super(dialog);
    this.partsList = new SelectionManager(this);
    this.addTextButton.setBackground(DragBox.BLUE);
    this.addFieldButton.setBackground(DragBox.RED);
    this.addNewLineButton.setBackground(DragBox.GREEN);
    // initFieldChooser must run before createInputPanel, which lays out fieldChooser. The locale
    // combo is created afterwards by the owning dialog's model.
    initFieldChooser();
    JPanel inputPanel = createInputPanel();
    this.localeChooser = this.model.createLocaleCombo(this);
    JPanel localePanel = AddParserDialog.createLocalePanel(this.localeChooser);
    localePanel.setBorder(new EmptyBorder(8, 0, 0, 0));
    JPanel contentPanel = new JPanel(new BorderLayout(0, 0));
    JPanel topPanel = new JPanel(new BorderLayout(0, 6));
    contentPanel.add(topPanel, "North");
    // 20 and 32 are the Swing constants for a vertical scrollbar shown as needed and a horizontal
    // scrollbar always shown.
    JScrollPane scrollPane = new JScrollPane(this.partsList, 20, 32);
    topPanel.add(scrollPane, "North");
    topPanel.add(inputPanel, "Center");
    topPanel.add(localePanel, "South");
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    this.partsList.setViewport(scrollPane.getViewport());
    setLayout(new BorderLayout(5, 5));
    add(contentPanel, "Center");
    this.addTextButton.addActionListener(new AddItemListener(this));
    this.addFieldButton.addActionListener(new AddPatternFieldListener(this));
    this.addNewLineButton.addActionListener(new CallbackListener(this));
    // One listener serves both text fields, so each edit in either field runs the same
    // UpdateRunnable.
    DocumentListener documentListener = UiUtils.createDocumentListener(new UpdateRunnable(this));
    this.textInput.getDocument().addDocumentListener(documentListener);
    this.fieldFormatInput.getDocument().addDocumentListener(documentListener);
  }

  @Override
  protected final void refresh2()
  {
    // OK stays disabled for an empty pattern, which matches createParser returning null in that
    // case.
    this.model.setOkEnabled(!this.partsList.getBoxes().isEmpty());
  }

  private Locale getSelectedLocale()
  {
    // Expects a LocaleItem to be selected; a null selection throws NullPointerException.
    return ((LocaleItem)this.localeChooser.getSelectedItem()).locale;
  }

  @Override
  protected final AbstractOption[] createSettings()
  {
    // Builds the same formatter as createParser, names it from the owning dialog's name field and
    // returns it as the only option.
    LocaleEntry format = PatternBuilder.createFormatter(this.partsList.getBoxes(), getSelectedLocale());
    PatternValue value = new PatternValue(format);
    value.setName(this.model.getNameField().getText());
    return new AbstractOption[] { value };
  }

  @Override
  protected final void reset()
  {
  }

  private void initFieldChooser()
  {
    String[] columns;
    // fields is one element shorter than columns, and i advances only on kept columns. With five
    // columns, fields holds columns 1 to 4 in order with no gap.
    String[] fields = new String[(columns = LogEntry.BASE_COLUMNS).length - 1];
    int i = 0;
    // every column except the first one can be chosen
    for(int j = 0; j < columns.length; j++)
      if(j != 0)
        fields[i++] = columns[j];
    this.fieldChooser = new JComboBox(fields);
    this.fieldChooser.addItemListener(new PatternFieldChoiceListener(this));
  }

  private JPanel createInputPanel()
  {
    this.helpLabel = new JLabel(UiUtils.helpIcon);
    this.helpLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    this.helpLabel.setToolTipText("Tell me more about date format");
    this.helpLabel.addMouseListener(new DateFormatClickListener(this));
    this.helpLabel.setBorder(new EmptyBorder(2, 4, 0, 0));
    JPanel textPanel = new JPanel();
    GridBagConstraints textConstraints = new GridBagConstraints();
    textConstraints.insets = new Insets(2, 2, 2, 2);
    textConstraints.fill = GridBagConstraints.HORIZONTAL;
    XtToolkit.addComponentsToOneRowGridBag(textPanel, new Component[] { new JLabel("Text: "), this.textInput }, 1, textConstraints);
    JPanel fieldPanel = new JPanel();
    JLabel fieldLabel = new JLabel("Field: ");
    fieldLabel.setHorizontalAlignment(JLabel.RIGHT);
    fieldLabel.setBorder(new EmptyBorder(4, 0, 0, 0));
    this.fieldFormatLabel = new JLabel("<HTML><DIV align=\"right\">Field format:&nbsp;<BR><I><SMALL>(optional)&nbsp;</SMALL></I></DIV></HTML>");
    this.fieldFormatLabel.setHorizontalAlignment(JLabel.RIGHT);
    this.fieldFormatLabel.setBorder(new EmptyBorder(1, 0, 0, 0));
    GridBagLayout fieldLayout = new GridBagLayout();
    fieldPanel.setLayout(fieldLayout);
    Component[][] fieldComponents = { { fieldLabel, this.fieldChooser }, { this.fieldFormatLabel, this.fieldFormatInput, this.helpLabel } };
    GridBagConstraints fieldConstraints = new GridBagConstraints();
    fieldConstraints.insets = new Insets(5, 2, 2, 2);
    fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
    fieldConstraints.anchor = GridBagConstraints.NORTH;
    // Row 0 holds the label and the chooser spanning two cells; row 1 holds the label, format
    // input and help icon, so the chooser lines up over input plus icon. Only grid column 1 gets
    // weight and stretches.
    for(int i = 0; i < fieldComponents.length; i++)
    {
      fieldConstraints.gridy = i;
      for(int j = 0; j < fieldComponents[i].length; j++)
      {
        fieldConstraints.gridx = j;
        fieldConstraints.weightx = j == 1 ? 1.0 : 0.0;
        fieldConstraints.gridwidth = j == 1 && i == 0 ? 2 : 1;
        // setConstraints stores a copy, so changing the same constraints object for the next cell
        // does not alter this one.
        fieldLayout.setConstraints(fieldComponents[i][j], fieldConstraints);
        fieldPanel.add(fieldComponents[i][j]);
      }
    }
    fieldConstraints.gridwidth = 1;
    JPanel emptyPanel = new JPanel(new FlowLayout());
    this.cardPanel = new JPanel(this.cardLayout);
    this.cardPanel.add(textPanel, "text");
    this.cardPanel.add(fieldPanel, "field");
    this.cardPanel.add(emptyPanel, "no");
    // The empty card shows until showPart picks an editor.
    this.cardLayout.show(this.cardPanel, "no");
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setBorder(new EmptyBorder(0, 15, 0, 0));
    buttonsPanel.setLayout(new GridBagLayout());
    GridBagConstraints buttonsConstraints = new GridBagConstraints();
    buttonsConstraints.fill = GridBagConstraints.HORIZONTAL;
    buttonsConstraints.insets = new Insets(0, 0, 4, 4);
    buttonsConstraints.gridx = 0;
    buttonsConstraints.gridy = 0;
    buttonsPanel.add(this.addTextButton, buttonsConstraints);
    buttonsConstraints.gridx = 1;
    buttonsPanel.add(this.addFieldButton, buttonsConstraints);
    buttonsConstraints.gridx = 0;
    buttonsConstraints.gridy = 1;
    // Add new line spans both button columns, under Add text and Add field.
    buttonsConstraints.gridwidth = 2;
    buttonsPanel.add(this.addNewLineButton, buttonsConstraints);
    JPanel mainPanel = new JPanel(new BorderLayout(5, 5));
    mainPanel.add(this.cardPanel, "Center");
    mainPanel.add(buttonsPanel, "East");
    return mainPanel;
  }

  public final void onPartsChanged()
  {
    // Called after each change to the boxes to re-check OK and refresh the preview.
    refresh2();
    this.model.updatePreview();
  }

  public final void showPart(DragBox dragBox)
  {
    String cardId;
    // A line break has no settings, so it shares the empty card with having no selection.
    if((dragBox == null)||(dragBox instanceof NewLineBox))
      cardId = "no";
    else if((dragBox instanceof TextBox))
    {
      cardId = "text";
      this.textInput.setText(dragBox.getText());
    }
    else if((dragBox instanceof NamedItem))
    {
      cardId = "field";
      this.fieldChooser.setSelectedItem(dragBox.getText());
      this.fieldFormatInput.setText(((NamedItem)dragBox).getValue());
      // Runs after the chooser and input are set, so a field other than column 1 has its format
      // input cleared and disabled.
      updateFieldControls();
    }
    else
      cardId = "N/A";
    this.cardLayout.show(this.cardPanel, cardId);
  }

  public final void refresh()
  {
    this.model.updatePreview();
  }

  @Override
  public final void loadSettings(AbstractOption option)
  {
    PatternValue value = (PatternValue)option;
    // Existing boxes are cleared and the editor hidden first, so a null option leaves an empty
    // pattern with OK disabled.
    this.partsList.clear();
    showPart((DragBox)null);
    if(value == null)
      refresh2();
    else
    {
      Locale locale = value.getFormat().getLocale();
      AddParserDialog.selectLocale(this.localeChooser, locale);
      // Boxes are collected first and added together afterwards, each with false as the second
      // argument, while addPart passes true.
      List boxes = new ArrayList();
      LocaleEntry format = value.getFormat();
      LogFormatDefinition definition = new PatternLayoutBuilder().parse(format);
      Iterator iterator = definition.entries.iterator();
      while(iterator.hasNext())
      {
        Object entry;
        if((entry = iterator.next()) instanceof String)
        {
          String text;
          // Empty strings yield no box, and the two-character text backslash-n becomes a line
          // break box.
          if("".equals(text = entry.toString()));
          else if("\\n".equals(text))
          {
            boxes.add(new NewLineBox());
          }
          else
          {
            // The escape marker becomes a percent sign again, so "50<logmx_percent_esc> done"
            // shows as "50% done".
            String unescaped = entry.toString().replaceAll("<logmx_percent_esc>", "%");
            boxes.add(new TextBox(unescaped));
          }
        }
        else if((entry instanceof PatternField))
        {
          PatternField tag;
          int index;
          // An index below 0 or not less than BASE_COLUMNS.length becomes a visible text box such
          // as "<<Invalid field id: -1>>" instead of being dropped.
          if(((index = (tag = (PatternField)entry).getIndex()) < 0)||(index >= LogEntry.BASE_COLUMNS.length))
          {
            TextBox invalidBox;
            invalidBox = new TextBox("<<Invalid field id: " + index + ">>");
            boxes.add(invalidBox);
          }
          else
          {
            NamedItem fieldItem;
            boxes.add(fieldItem = new NamedItem(LogEntry.BASE_COLUMNS[index]));
            // Only column 1, the one whose format input is enabled, gets the date format (definition.name).
            if(index == 1)
              fieldItem.setValue(definition.name);
          }
        }
      }
      iterator = boxes.iterator();
      while(iterator.hasNext())
        this.partsList.addBox((DragBox)iterator.next(), false);
      // Repaints, then refreshes the OK state and preview once for the whole loaded pattern.
      this.partsList.repaint();
      onPartsChanged();
      refresh2();
    }
  }

  @Override
  public final LogFileParser createParser()
  {
    List boxes;
    // An empty pattern produces no parser.
    if((boxes = this.partsList.getBoxes()).isEmpty())
      return null;
    LocaleEntry format = PatternBuilder.createFormatter(this.partsList.getBoxes(), getSelectedLocale());
    return new Log4jPatternLogFileParser(format);
  }

  final void updateFieldControls()
  {
    boolean flag;
    // Only column 1 takes a format, such as a date format; choosing any other field disables the
    // input and its help icon.
    flag = LogEntry.BASE_COLUMNS[1].equals(this.fieldChooser.getSelectedItem());
    this.fieldFormatInput.setEnabled(flag);
    this.fieldFormatLabel.setEnabled(flag);
    this.helpLabel.setEnabled(flag);
    if(!flag)
    {
      // Clearing the input drops a format left from an earlier column-1 field. The label is greyed
      // by darkening its background colour.
      this.fieldFormatInput.setText("");
      this.fieldFormatLabel.setForeground(this.fieldFormatLabel.getBackground().darker());
    }
    else
      this.fieldFormatLabel.setForeground(Color.BLACK);
  }

  public final JDialog getDialog()
  {
    // Returns model, the owning dialog.
    return this.model;
  }

  // inserts the box after the selected one, or appends it when nothing is selected
  static void addPart(PatternEditorDialog dialog, DragBox box)
  {
    // With the box at index 2 selected, the new box goes to index 3; with no selection it is
    // appended.
    DragBox selected;
    if((selected = dialog.partsList.getSelectedBox()) == null)
      dialog.partsList.addBox(box, true);
    else
      dialog.partsList.insertBox(box, selected.getIndex() + 1, true);
    dialog.onPartsChanged();
  }

  // returns the first field not yet used in the pattern, or the last one if all are used
  static NamedItem createNextField(PatternEditorDialog dialog)
  {
    ComboBoxModel comboModel = dialog.fieldChooser.getModel();
    List boxes = dialog.partsList.getBoxes();
    for(int i = 0; i < comboModel.getSize(); i++)
    {
      String name = comboModel.getElementAt(i).toString();
      boolean used = false;
      // A name counts as used only if a field box shows it; a text box with the same text does not
      // count. For choices A, B, C with only B used, A is returned; with all three used, C is
      // returned.
      for(DragBox box : (List<DragBox>)boxes)
      {
        if(box instanceof NamedItem && name.equals(box.getText()))
        {
          used = true;
          break;
        }
      }
      if(!used)
        return new NamedItem(name);
    }
    return new NamedItem(comboModel.getElementAt(comboModel.getSize() - 1).toString());
  }

  static void updateSelectedPart(PatternEditorDialog dialog)
  {
    DragBox box;
    // Without a selection nothing changes. A text box takes the text input, and a field box takes
    // the format input as its value while keeping its field name. Other boxes are left as they are
    // but are still repainted and notified.
    if((box = dialog.partsList.getSelectedBox()) != null)
    {
      if(box instanceof TextBox)
        box.setText(dialog.textInput.getText());
      else if(box instanceof NamedItem)
        ((NamedItem)box).setValue(dialog.fieldFormatInput.getText());
      dialog.partsList.repaint();
      dialog.onPartsChanged();
    }
  }
}
