package unnamed;

/**
* This interface represents any component able to refresh its internal
* content.
*/
interface Refreshable {

    /**
    * Updates the internal content of this component.
    */
    void refresh();
}
