package unnamed;

/**
 * Window of a statistics graph; this build has no graph, so it holds nothing.
 */
final class GraphWindow
{
   /**
    * Creating one has no side effects and keeps no state.
    */
   GraphWindow()
   {
   }
}
