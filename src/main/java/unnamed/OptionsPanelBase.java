package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Base of the option cards of the statistics dialog (distribution, activity).
 */
abstract class OptionsPanelBase extends JPanel
{
   StatisticsDialog dialog = null;

   OptionsPanelBase(StatisticsDialog dialog)
   {
      super(new BorderLayout());
      this.dialog = dialog;
   }

   /**
    * Each subclass names the view type that its card configures.
    */
   abstract ViewType getViewType();
}
