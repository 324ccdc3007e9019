/*
 * Builds the shared Module once at class load: a FunctionDispatcher fills an empty registry, which
 * then becomes instance.
 */
package app.bootstrap;

import app.dispatch3.FunctionDispatcher;
import org.koin.core.module.Module;

public abstract class AppBootstrap {
	public static final Module instance;

	static {
		FunctionDispatcher dispatcher = new FunctionDispatcher(11);
		Module registry = new Module();
		dispatcher.invoke(registry);
		instance = registry;
	}
}
