/*
 * Menu item for one stored filter rule: its text is the rule's key, and it listens to itself so
 * choosing it loads the rule's items into the owner's model as the current filters.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

final class RecentFilterMenuItem extends JMenuItem implements ActionListener
{
   
   private FilterRule filter = null;
   private FieldPanel owner;

   public RecentFilterMenuItem(FieldPanel owner, FilterRule filter)
   {
      super();
      this.owner = owner;
      this.filter = filter;
      setText(this.filter.getKey());
      addActionListener(this);
   }

   public final void actionPerformed(ActionEvent event)
   {
      owner.model.setFilters( filter.getItems() );
   }
      
}
