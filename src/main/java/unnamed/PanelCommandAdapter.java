/*
 * Adapts a WindowHolder to CommandSink: accept sets its manager text, and fire clicks its OK
 * button.
 */
package unnamed;

final class PanelCommandAdapter implements CommandSink
{
	private WindowHolder target;
	
	PanelCommandAdapter(WindowHolder target)
	{
		super();
		this.target = target;
	}
	
	public final void accept(String text)
	{
		this.target.setManagerText(text);
	}
	
	public final void fire()
	{
		this.target.okButton.doClick();
	}
}
