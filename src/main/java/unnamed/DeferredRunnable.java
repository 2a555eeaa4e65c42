package unnamed;

/**
 * Runnable used to enable or disable the first settings tab
 * of a {@link unnamed.MergeOptionListener}.
 */
final class DeferredRunnable implements Runnable {
   private boolean enabled;
   private MergeOptionListener owner;

   DeferredRunnable(final MergeOptionListener owner2, final boolean enabled2) {
	  this.owner = owner2;
	  this.enabled = enabled2;
   }
   
   /**
	* Enable or disable the settings tab at index 0
	*/
   public final void run() {
	  // Index 0 must name an existing tab; only that first tab is affected.
	  this.owner.settings.onModeChanged(0, this.enabled);
   }
}
