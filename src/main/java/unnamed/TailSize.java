/*
 * Three fixed sizes in bytes: 1024, 10240 and 512000.
 */
package unnamed;

public enum TailSize {
   SMALL (1024L),
   MEDIUM (10240L),
   LARGE (512000L);
   public final long sizeBytes;

   private TailSize(long sizeBytes) {
      this.sizeBytes = sizeBytes;
   }
}
