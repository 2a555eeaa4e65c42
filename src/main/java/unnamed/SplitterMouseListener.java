package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * To detect actions on the slider splitter.
 */
final class SplitterMouseListener extends MouseMotionAdapter {
    
    private SliderPanel owner;
    
    /** Creates a new instance of this listener. */
    SplitterMouseListener(SliderPanel owner, StepSliderPanel parent) {
        super();
        this.owner = owner;
    }
    
    /** If the mouse moves over the panel, let's see if thumb is under the mouse. */
    public final void mouseMoved(MouseEvent evt) {
        // A disabled slider keeps whatever cursor it had and takes no drag input.
        if (!owner.owner.isEnabled()) return;
        int x = evt.getX();
        int y = evt.getY();
        
        // The thumb hit area is x from 3 to 13 and y strictly inside thumbY to thumbY+13.
        if (x <= 2 || x >= 14 
                || y <= owner.thumbY || y >= owner.thumbY + 13) {
            
            owner.setCursor(StepSliderPanel.DEFAULT_CURSOR);
                
        } else {
            
            owner.setCursor(StepSliderPanel.HAND_CURSOR);
        }
    }
    
    /**
     * If dragging started, then change selected index.
     */
    public final void mouseDragged(MouseEvent evt) {
        if (!owner.dragging || !owner.owner.isEnabled()) return;
        
        // With a height of 100 and 4 labels, offset is 12 and step is 25.
        int offset = (int) ((double) this.owner.getHeight() / this.owner.owner.labels.length / 2);
        int step = this.owner.getHeight() / this.owner.owner.labels.length;
        
        // The offset and step/2 cancel apart from rounding, so index is close to y/step.
        int coord = evt.getY() + offset - step/2;
        int index = coord/step;
        // Indexes count up from the bottom, so dragging down selects smaller values.
        this.owner.owner.select(this.owner.owner.labels.length - index, true);
    }

}
