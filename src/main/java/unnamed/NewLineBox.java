package unnamed;

import java.awt.Color;

/**
 * Green DragBox standing for a new line ("%n") in a pattern.
 */
public final class NewLineBox extends DragBox {
   /**
    * The label text is fixed; this constructor takes no text from callers.
    */
   public NewLineBox() {
      super(GREEN, LIGHT_GREEN, Color.GREEN, GREEN);
      this.setText("New line");
   }
}
