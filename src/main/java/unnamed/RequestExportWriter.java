/*
 * ExportWriter built from a DialogRequest, adding nothing beyond the superclass constructor.
 */
package unnamed;

public final class RequestExportWriter extends ExportWriter {

	RequestExportWriter(DialogRequest request){
		super(request);
	}
}
