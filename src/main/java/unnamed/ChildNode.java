package unnamed;

public final class ChildNode extends ExportWriter {

	public ChildNode(DialogRequest context) {
		// Adds nothing to ExportWriter; it only passes the context through.
		super(context);
	}
}
