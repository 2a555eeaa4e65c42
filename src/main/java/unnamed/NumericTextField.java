package unnamed;

import java.awt.Color;
import java.util.Timer;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

/**
 * A special {@link JTextField} holding a numeric value.
 * A {@link NumericDocument} is attached to this component to check its input.
 */
public final class NumericTextField extends JTextField {
   ChangeListener changeListener = null;
   private int defaultValue = 0;
   static final Color normalColor = Color.WHITE;
   static final Color okColor = new Color(215, 247, 249);
   static final Color errorColor = Color.RED;
   Timer resetTimer = null;
   boolean active = false;
   boolean allowNegative = false;
   boolean allowLeadingZeros = false;
   boolean highlightEnabled = false;
   static final Pattern NUMBER_PATTERN = Pattern.compile("^0+$");

   /**
    * Constructor
    * @param defaultValue initial numeric text
    * @param columns number of columns of the field
    * @param ignoreEmpty
    * @param strict perform strict parsing on input or not
    * @param acceptsZero
    * @param showBorder add a highlight border or not
    * @param highlightEnabled enable the text field to get the ok highlight
    *                            when its input is accepted
    * @param changeListener
    */
   public NumericTextField(final int defaultValue,
   final int columns,
   final boolean ignoreEmpty,
   final boolean strict,
   final boolean acceptsZero,
   final boolean showBorder,
   final boolean highlightEnabled,
   final ChangeListener changeListener) {
	  // The document and highlight flags are installed before the initial text is set.
	  super(columns);
	  this.changeListener = changeListener;
	  this.allowNegative = ignoreEmpty;
	  this.allowLeadingZeros = strict;
	  this.highlightEnabled = highlightEnabled;
	  final NumericDocument numericDocument = new NumericDocument(this);
	  this.setDocument(numericDocument);
	  numericDocument.idleFlag = acceptsZero;
	  // The document is applying while the initial text is written, and afterwards the flag follows
	  // acceptsZero.
	  numericDocument.applying = true;
	  this.setText("" + defaultValue);
	  numericDocument.applying = acceptsZero;
	  final JPanel jpanel = new JPanel();
	  final Color color = jpanel.getBackground();
	  // The highlight border takes its base color from a plain JPanel's default background.
	  if (showBorder) {
		 this.setBorder(new HighlightBorder(this, color));
	  }
	  // Set last so that highlight() ignores any calls made while the field is being built.
	  this.active = true;
   }

   /**
	* Return numeric value in the field
	* @return defaultValue if text field is empty
	*/
   public final int getValue() {
	  final String s;
	  // Empty text yields the stored default, which is zero unless setDefaultValue has been
	  // called.
	  if ((s = this.getText()).equals("")) {
		 return this.defaultValue;
	  }
	  // Integer.parseInt throws NumberFormatException on unparsable text, including values beyond
	  // int range such as "2147483648".
	  return Integer.parseInt(s, 10);
   }

   /**
	* Set numeric text
	* @param newText
	*/
   public final void setValue(final int newText) {
	  this.setText("" + newText);
   }

   /**
    * Set the default numeric value when no text is in the field
    * @param defValue
    */
   public final void setDefaultValue(final int defValue) {
	  this.defaultValue = defValue;
   }

   public final void setHighlightEnabled(final boolean status) {
	  this.highlightEnabled = status;
   }

   /**
    * Highlight the field for accepted or rejected input,
    * then reset it after a delay
    * @param field the field to highlight
    * @param valid whether the input was accepted
    */
   static void setValid(final NumericTextField field, final boolean valid) {
	  // Does nothing until the constructor has finished.
	  if (field.active) {
		 if (valid) {
			// Accepted input is colored only when highlighting is enabled, but rejected input is
			// always colored red.
			if (field.highlightEnabled) {
			   field.setBackground(okColor);
			}
		 } else {
			field.setBackground(errorColor);
		 }
		 // Cancelling the previous timer keeps an earlier reset from overriding a newer highlight.
		 if (field.resetTimer != null) {
			field.resetTimer.cancel();
		 }
		 field.resetTimer = new Timer();
		 // The reset runs 1200 ms later on the timer's own thread, not on the Swing event thread.
		 field.resetTimer.schedule(new DelayedBackgroundTask(field, valid), 1200L);
	  }
   }
}
