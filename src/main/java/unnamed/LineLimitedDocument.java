/*
 * Plain document that refuses any insert making the sample text span more than 5 lines, showing an
 * info dialog instead.
 */
package unnamed;

import com.xtcorp.xtlnf.XtToolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class LineLimitedDocument extends PlainDocument {
  private ParserTestPanel owner;

  LineLimitedDocument(ParserTestPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
    String allText = this.owner.sampleText.getText() + str;

    // Lines are newlines plus one: "a\nb" finds one newline and counts 2. The inserted string is
    // appended to the end for counting, whatever the offset.
    int p = -1, lineCount = 0;

    do {
      p = allText.indexOf("\n", p + 1);
      lineCount++;
    } while (p >= 0);

    if (lineCount > 5) {
      XtToolkit.dialogInfo("File sample cannot exceed 5 lines.",
          this.owner.logSource);
    } else {
      super.insertString(offset, str, a);
    }
  }

}
