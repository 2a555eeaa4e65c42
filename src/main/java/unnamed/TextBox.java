/*
 * A DragBox with a fixed blue colour set and text given at construction.
 */
package unnamed;

import java.awt.Color;

public final class TextBox extends DragBox {
   public TextBox(String text) {
      super(BLUE, LIGHT_BLUE, Color.BLUE, BLUE);
      this.setText(text);
   }

   public TextBox() {
      this("");
   }
}
