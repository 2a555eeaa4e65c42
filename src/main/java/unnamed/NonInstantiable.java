package unnamed;

/**
* A class that cannot be instantiated.
*/
public final class NonInstantiable {

    /**
    * Prevents instantiation. Throws an exception.
    */
    NonInstantiable()
        throws com.tortaria.logmx.NotInstantiableException {

        // Thrown on every call, even from inside the class, so no instance can exist.
        throw new com.tortaria.logmx.NotInstantiableException();
    }
}
