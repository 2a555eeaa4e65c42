package unnamed;

final class ParserCheckThread extends Thread {
	private NewManagerDialogListener owner = null;

	ParserCheckThread(NewManagerDialogListener owner, String name) {
		super(name);
		this.owner = owner;
	}

	public final void run() {
		String[] ids = null;

		// The default warning is shown only when ManagersPanel.resolveClassNames returns a non-null
		// array.
		if ((ids = ManagersPanel.resolveClassNames(owner.manager,
				null)) != null) {
			try {
				throw new com.tortaria.logmx.EvaluationException();

			} catch (Exception e) {
				LogUtils.showDefaultWarning();
			}
		}
	}
}
