/*
 * Packs three separate composable calls into one Function2 chosen by kind. Each receives the
 * Composer and the boxed changed flags that Compose passes in, and returns Unit.
 */
package app.download3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 shows the leave dialog for index. Kind 1 renders item index from a lazy item provider.
 * Any other kind passes the modifier to foundation's Box (the restart of an empty Box).
 */
public final class ComposeRenderLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object payload;
    public final int index;

    /**
     * Index is the first parameter and kind the second, which differs from the field order.
     */
    public ComposeRenderLambda(int index, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.index = index;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                es.a_2 action = (es.a_2) this.payload;
                ((Integer) changedArg).intValue();
                // The caller's changed flags are read and dropped; the constant 49 goes through
                // v_2.H instead.
                PdfNoticeDialogs.showLeaveDialog(this.index, action, (androidx.compose.runtime.Composer) composerArg, androidx.compose.runtime.v_2.H(49));
                break;
            case 1:
                // foundation's LazyListItemProviderImpl (private to its package): its interval
                // content and item scope are reached by name.
                androidx.compose.foundation.lazy.LazyListItemProvider itemProvider = (androidx.compose.foundation.lazy.LazyListItemProvider) this.payload;
                Composer composer = (Composer) composerArg;
                // Low two bits equal to 2 mean no argument changed, which lets shouldExecute skip
                // the item. Bit 0 is passed as the second argument.
                if (!composer.shouldExecute((((Integer) changedArg).intValue() & 3) != 2, ((Integer) changedArg).intValue() & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // getIntervals().get returns the interval that contains the absolute index.
                    // The item then gets the index relative to that interval's start: for index 7
                    // in an interval starting at 5, it receives 2.
                    androidx.compose.foundation.lazy.layout.IntervalList.Interval interval = ((androidx.compose.foundation.lazy.LazyListIntervalContent)
                            app.wrapper.LibraryMembers.get(itemProvider, "intervalContent")).getIntervals().get(this.index);
                    ((kotlin.jvm.functions.Function4) ((androidx.compose.foundation.lazy.LazyListInterval) interval.getValue()).getItem())
                            .invoke(app.wrapper.LibraryMembers.get(itemProvider, "itemScope"), this.index - interval.getStartIndex(), composer, 0);
                }
                break;
            default:
                Modifier modifier = (Modifier) this.payload;
                ((Integer) changedArg).intValue();
                // Index is reused as the changed flags, with bit 0 set before the value goes
                // through v_2.H.
                androidx.compose.foundation.layout.BoxKt.Box(modifier, (androidx.compose.runtime.Composer) composerArg, androidx.compose.runtime.v_2.H(this.index | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Kind is fixed at 0 and i is ignored. The payload must still be an es.a_2, or invoke's cast
     * fails.
     */
    public ComposeRenderLambda(int index, Function0 payload, int i) {
        this.kind = 0;
        this.index = index;
        this.payload = payload;
    }
}
