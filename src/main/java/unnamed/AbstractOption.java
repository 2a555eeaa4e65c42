/*
 * Base for parser options: a settable name, plus an abstract parser type, pattern and sample,
 * which describe combines into a one-line label.
 */
package unnamed;

public abstract class AbstractOption {
   private String name = null;

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public abstract int getParserType();

   public abstract String getPattern();

   public abstract String getSample();

   /**
    * Parser types 1, 2 and 0 choose the wording, and any other value also prints a line to stderr.
    * For example, name "Web" with type 2 and pattern "%m" gives: Web (using Log4j pattern "%m").
    */
   public final String describe() {
      String desc;
      if (this.getParserType() == 1) {
         desc = "using simple pattern";
      } else if (this.getParserType() == 2) {
         desc = "using Log4j pattern";
      } else if (this.getParserType() == 0) {
         desc = "using Java class";
      } else {
         desc = "unknown parser type";
         System.err.println("unknown parser type");
      }

      return this.name + " (" + desc + " \"" + this.getPattern() + "\")";
   }

   @Override
   public abstract Object clone();
}
