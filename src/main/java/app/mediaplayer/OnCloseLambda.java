package app.mediaplayer;

import functions.Action;

import kotlin.Unit;

/**
 * The media player's close-button click (MediaPlayerControls remembers one per action): runs the
 * screen's onClose action. Kind 0 is the only one the screen builds.
 */
public final class OnCloseLambda implements Action {
    public final int kind;
    public final es.a_2 onClose;

    public OnCloseLambda(int kind, es.a_2 onClose) {
        this.kind = kind;
        this.onClose = onClose;
    }

    @Override
    public Object invoke() {
        onClose.invoke();
        return Unit.INSTANCE;
    }
}
