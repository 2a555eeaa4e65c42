/*
 * Moves the step slider's selection by one for each wheel event: rotating up raises the index and
 * rotating down lowers it.
 */
package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class SpinnerWheelListener implements MouseWheelListener
{
	private StepSliderPanel	owner	= null;

	SpinnerWheelListener( StepSliderPanel owner )
	{
		this.owner = owner;
	}

	public final void mouseWheelMoved( MouseWheelEvent mwe )
	{
		if ( !owner.isEnabled() ) return;
		int increment = -1;
		if ( mwe.getWheelRotation() < 0 ) increment = 1;
		int idx = owner.getSelectedIndex();
		int newIdx = idx + increment;
		// Steps that would leave the range 1 to stepCount are dropped; for example, index 1
		// scrolled down gives 0, which is ignored.
		if ( newIdx < 1 || newIdx > owner.stepCount ) return;
		owner.select( newIdx, true );
	}
}
