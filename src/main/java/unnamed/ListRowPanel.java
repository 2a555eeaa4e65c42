/*
 * Subclass of ExportWriter whose only constructor hands the request straight to the superclass.
 */
package unnamed;

public final class ListRowPanel extends ExportWriter
{
    ListRowPanel(DialogRequest request)
    {
		super(request);
	}
}
