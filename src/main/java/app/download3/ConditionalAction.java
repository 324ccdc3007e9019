/*
 * A Function0 that runs first when condition is true and second otherwise, then returns Unit.
 */
package app.download3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final boolean condition;
    public final Function0 first;
    public final Function0 second;

    /**
     * changedFlags is stored as kind. Both arms of invoke behave the same, so its value only
     * decides which switch arm runs.
     */
    public ConditionalAction(boolean condition, Function0 first, Function0 second, int changedFlags) {
        this.kind = changedFlags;
        this.condition = condition;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.condition) {
                    this.first.invoke();
                } else {
                    this.second.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0 secondAction = this.second;
                Function0 firstAction = this.first;
                if (this.condition) {
                    firstAction.invoke();
                } else {
                    secondAction.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
