package unnamed;

import com.tortaria.logmx.EvaluationException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener of the checkbox component of a {@link unnamed.ComboPanel}
 */
final class ItemCheckListener implements ItemListener {
   private ComboPanel target;

   ItemCheckListener(final ComboPanel target2) {
	  super();
	  this.target = target2;
   }

   /**
	* When the item gets selected, unselect the regexp box again
	* and show the feature warning
	*/
   public final void itemStateChanged(final ItemEvent itemevent) {
	  // Deselection events are ignored, so only turning the box on triggers the check below.
	  if (itemevent.getStateChange() == ItemEvent.SELECTED) {
		 try {
			// This exception is always thrown and caught, so selecting always unchecks the box and
			// shows the warning.
			throw new EvaluationException();
		 } catch (final Exception exception) {
			this.target.regexpBox.setSelected(false);
			LogUtils.showFeatureWarningDefault(this.target);
		 }
	  }
   }
}
