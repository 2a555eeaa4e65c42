/*
 * A text document for a NumericTextField that vets every insert, removal and replace. It beeps and
 * marks the field invalid when it refuses an edit, and marks it valid when it accepts one. Inserts
 * may not start with a zero unless leading zeros are allowed, and may not bring the length to 14
 * or more. Replacements must parse as a decimal int, or be "-" when negatives are allowed. The
 * applying and inRemove flags let the document's own nested replace and remove calls pass the
 * checks.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class NumericDocument extends PlainDocument
{
   NumericDocument(NumericTextField t)
   {
      super();
      field = t;
   }
   
   public final void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
   {
      boolean validInsertion = true;

      // a leading zero is refused unless the field allows it
      if (offset == 0 && str != null && !field.allowLeadingZeros && (str.startsWith("0")))
         validInsertion = false;
      // refuse text that would get too long
      else if (str != null && (this.getLength() + str.length() >= 14))
         validInsertion = false;
      else
      {
         StringBuffer sbNewString = new StringBuffer(field.getText());
         sbNewString.insert(offset, str);
      }

      if (!validInsertion)
      {
         NumericTextField.setValid(field, false);
         LogUtils.beep2();
         return;
      }
      else
      {
         NumericTextField.setValid(field, true);
         super.insertString(offset, str, attr);
      }
   }
   
   public final void remove(int offset, int length) throws BadLocationException
   {
      boolean validRemove = false;
      int newLength = this.getLength() - length;
      // Removing all 3 characters of a 3-character text gives newLength 0 and is refused, unless
      // applying is set by a replace in progress.
      if (newLength <= 0 && !applying) //Protect the last character from deletion
      {
         NumericTextField.setValid(field, false);
         LogUtils.beep2();
         return;
      }
      
      StringBuffer sbNewString = new StringBuffer(this.getText(0, this.getLength()));
      sbNewString.replace(offset, offset+length, "");
      final String newString = sbNewString.toString();

      // the replace below calls remove again; let that call through
      if (this.inRemove) { validRemove = true; }
      
      else
      {
         // Setting inRemove lets the nested remove made by super.replace below go straight
         // through.
         this.inRemove = true;
         
         String newText = null;
         
         // if there is no text left, reset it with 0 (or 1 when zero is not allowed)
         if ("".equals(newString) && !applying)
         {
            if (field.allowLeadingZeros)
               newText = "0";
            else
               newText = "1";
         }
         else if (!field.allowLeadingZeros && NumericTextField.NUMBER_PATTERN.matcher(newString).matches())
            newText = "1";
        
         if (newText != null)
         {
            this.applying = true;
            super.replace(0, this.getLength(), newText, null);
            // applying is restored to idleFlag rather than forced to false.
            this.applying = this.idleFlag;
            NumericTextField.setValid(field, false);
            LogUtils.beep2();
            
            validRemove = false;
         }
         else
            validRemove = true;
         
         this.inRemove = false;
      }
      
      if (validRemove)
      {
         NumericTextField.setValid(field, true);
         super.remove(offset, length);
      }
   }
   
   public final void replace(int offset, int length, String str, AttributeSet attr) throws BadLocationException
   {
      boolean validInsertion = true;
      
      // Null or empty replacement text is refused.
      if (str == null || str.length() == 0) // NOT STRING VALUE
         validInsertion = false;
      else if (str.equals("-") && field.allowNegative) // NEGATIVE NUMBER
      {
         // A lone minus that replaces the whole text becomes -0; a minus placed into remaining
         // text passes unchanged.
         if (this.getLength() - length == 0)
            str = "-0";
      }
      else
      {
         try
         {
            // Each replacement chunk must parse alone as a base-10 int: typed 7 passes, while 12a,
            // a lone minus without negatives allowed, or a 20-digit paste throws and is refused.
            int i = Integer.parseInt(str, 10); // NUMBER.
            // A zero replacing the entire text is refused when leading zeros are barred, for
            // example selecting all of 42 and typing 0.
            if (offset == 0 && length == this.getLength() && i == 0 && !field.allowLeadingZeros)
               validInsertion = false;
            else
               validInsertion = true;
         }
         catch (Throwable t) { validInsertion = false; }
      }
      
      if (validInsertion == false)
      {
         NumericTextField.setValid(field, false);
         LogUtils.beep2();
         return;
      }
      else
         NumericTextField.setValid(field, true);
         
      try
      {
         // AbstractDocument.replace calls this class's remove and then insertString; applying lets
         // that remove empty the text without being refused, while the insert checks still apply.
         this.applying = true;
         super.replace(offset, length, str, attr);
      }
      catch (RuntimeException t)
      {
         t.printStackTrace();
      }
      finally
      {
         this.applying = this.idleFlag;
      }
   }
   
   /**
    * Both flags are public; applying marks a replace in progress, and idleFlag is the value
    * applying falls back to afterwards.
    */
   public boolean idleFlag = false;
   public boolean applying = false;
   
   private boolean inRemove = false; // reentrant lock
   private NumericTextField field;
}
