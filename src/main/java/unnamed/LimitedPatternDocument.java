/*
 * Document for the pattern field that refuses an insertion once the panel's text exceeds 200
 * characters or its tag list exceeds 16 entries. A refused insertion shows an info dialog over the
 * add-parser dialog; otherwise the text is inserted normally.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *  Filter that validates the char length and the number of tags of the input
 */
final class LimitedPatternDocument
    extends PlainDocument {
  LimitedPatternDocument(Log4jPatternPanel parent, AddParserDialog a) {
    super();
    patternPanel = parent;
    this.parent = a;
  }

  @Override
  public final void insertString(int offset, String str, AttributeSet attrs)
      throws BadLocationException {
    // The limit is checked against the text already in the field, before str is added.
    if (patternPanel.patternField.getText().length() > 200) {
      XtToolkit.dialogInfo("Pattern cannot exceed 200 characters.", parent);
      return;
    }

    // Tag count is read from the pattern panel as it stands before this insertion.
    if (patternPanel.tags.size() > 16) {
      XtToolkit.dialogInfo("Pattern cannot exceed 16 tags.", parent);
      return;
    }

    super.insertString(offset, str, attrs);
  }

  private Log4jPatternPanel patternPanel;
  private AddParserDialog parent;
}
