/*
 * A function that asks a node to take focus in a stored direction and records the answer.
 */
package app.focus;

import kotlin.jvm.functions.Function1;

import app.lang.AnswerHolder;
import app.lang.LambdaBase;

public final class CanFocusChecker extends LambdaBase implements Function1 {
    public final AnswerHolder result;
    public final int direction;

    public CanFocusChecker(AnswerHolder answerHolder, int i) {
        super(1);
        this.result = answerHolder;
        this.direction = i;
    }

    @Override
    public final Object invoke(Object node) {
        // The argument must be a PermissionRequestCoroutine, or the cast throws. The answer is
        // both stored in result and returned, so it can be read after the call.
        Boolean focused = ((PermissionRequestCoroutine) node).requestFocus(this.direction);
        this.result.value = focused;
        return focused;
    }
}
