/*
 * Double click with button 1 toggles pause. A popup-trigger press in flushButton's top half
 * toggles the used-memory snapshot, and in the bottom half the total-memory snapshot; the button
 * then repaints.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToggleMouseAdapter extends MouseAdapter {

	private LogPanel state;

	ToggleMouseAdapter(LogPanel state){
		this.state = state;
	}

	@Override
	public final void mousePressed(MouseEvent e){
		if (e.getButton() == 1 && e.getClickCount() == 2){
			state.setPaused(!state.paused);
			return;
		}
		if (!LogUtils.isPopupTrigger(e)){
			return;
		}
		if (e.getY() < state.flushButton.getHeight() / 2){
			// -1 means no snapshot; a second press clears the stored value.
			if (state.previousUsed == -1L){
				state.previousUsed = state.usedMemory;
			}
			else{
				state.previousUsed = -1L;
			}
		}
		else if (state.previousTotal == -1L){
			state.previousTotal = state.totalMemory;
		}
		else{
			state.previousTotal = -1L;
		}
		state.flushButton.repaint();
	}
}
