package unnamed;

public final class ChildNode extends AbstractTask {

	public ChildNode(TaskContext context) {
		// Adds nothing to AbstractTask; it only passes the context through.
		super(context);
	}
}
