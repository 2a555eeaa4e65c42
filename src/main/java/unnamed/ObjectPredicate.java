package unnamed;

public interface ObjectPredicate {
	
	/**
	 * @return	true if object matches condition, false otherwise
	 */
	boolean accepts(Object object);

}
