package prompt;

import promptflow.PromptRequest;

/** The task that shows a prompt request with its argument (app.dispatch.SwitchThunk kind 6). */
public final class ShowPromptTask {
    public final PromptRequest request;
    public final Object argument;

    private ShowPromptTask(PromptRequest request, Object argument) {
        this.request = request;
        this.argument = argument;
    }

    public static ShowPromptTask create(PromptRequest request, Object argument) {
        return new ShowPromptTask(request, argument);
    }
}
