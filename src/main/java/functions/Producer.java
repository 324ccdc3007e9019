package functions;

/**
 * A function of no arguments (Kotlin's Function0 under the name SwitchThunk implements); an
 * app.functions.Action, as the dialog configs that take SwitchThunk's thunks type them.
 */
public interface Producer extends app.functions.Action {
}
