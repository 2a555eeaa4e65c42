package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Copies the option list onto the panel's tags position by position.
 */
final class TagsUpdater implements Runnable {

	private List items;
	private Log4jPatternPanel panel;

	TagsUpdater(Log4jPatternPanel panel, List items){
		this.panel = panel;
		this.items = items;
	}

	public final void run(){
		int index = 0;
		Iterator iterator = this.panel.tags.iterator();
		
		PatternField field;
		while(iterator.hasNext()){
			field = (PatternField)iterator.next();
			if (index < this.items.size()){
				// Cloned so a tag never shares a FormatField object with the list. Tags past the
				// list's end keep their options, and extra items are ignored.
				field.setOptions((FormatField)((FormatField)this.items.get(index)).clone());
			}
			index++;
		}
	}
}
