package unnamed;

/**
 * Runnable moving a {@link CalendarPanel} to the next year
 */
final class NextYearListener implements Runnable {
   private CalendarPanel controller;
   
   NextYearListener(final CalendarPanel controller2) {
	  this.controller = controller2;
   }
   
   /**
	* Move on to the next year on the calendar.
	*/
   public final void run() {
	  // The year change is a static call on the calendar class that receives the target panel.
	  CalendarPanel.showNextYear(this.controller);
   }
}
