package app.bootstrap;

import app.dispatch3.FunctionDispatcher;
import kw.AppRegistry;

public abstract class AppBootstrap {
	public static final AppRegistry instance;

	static {
		FunctionDispatcher dispatcher = new FunctionDispatcher(11);
		AppRegistry registry = new AppRegistry();
		dispatcher.invoke(registry);
		// Assigned only after dispatcher.invoke has run on the registry, so instance never refers
		// to it earlier.
		instance = registry;
	}
}
