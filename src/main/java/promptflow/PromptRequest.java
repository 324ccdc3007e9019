package promptflow;

/** A request to show a prompt and the argument it is shown with (app.dispatch.SwitchThunk kind 6). */
public final class PromptRequest {
    public final Object argument;

    public PromptRequest(Object argument) {
        this.argument = argument;
    }
}
