/*
 * DateChangeListener that declares nothing of its own and keeps nothing from the SearchController
 * it receives.
 */
package unnamed;

final class EmptyListener implements DateChangeListener {

	EmptyListener(SearchController controller){
	}
}
