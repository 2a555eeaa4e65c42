/*
 * Two view kinds, distribution and activity, with no other behaviour.
 */
package unnamed;

public enum ViewType {
   DISTRIBUTION,
   ACTIVITY
}
