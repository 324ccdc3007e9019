/*
 * Holds the tab-list state and replays it in one of two ways, fixed by the constructor that built
 * it. Kind 0 lays out one TncDialogKt.tncCard per item. Kind 1 calls TncDialogKt.configTabs again
 * with the same list, selection, review flags and callback. Both paths read the same four fields,
 * so only kind tells them apart.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import com.sc.next.android.jshandler.UrlConfigParams;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListLambda implements Function2 {
    public final int kind;
    /**
     * items and reviewed are read in parallel by position, so reviewed needs at least as many
     * entries as items, or get(index) throws.
     */
    public final List items;
    public final int selectedIndex;
    public final List reviewed;
    public final Function1 onSelect;

    public ItemListLambda(List items, int selectedIndex, List reviewed, Function1 onSelect) {
        this.kind = 0;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.reviewed = reviewed;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = ((Integer) changedArg).intValue();
                    Composer composerImpl = composer;
                    // The loop runs unless the low two changed bits equal 2 and the composer
                    // permits skipping. In that case skipToGroupEnd keeps the earlier output.
                    if (composerImpl.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        Iterator iterator = this.items.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // index can only be negative after the counter has wrapped past
                            // Integer.MAX_VALUE.
                            if (index < 0) {
                                hs.a_2.P();
                                throw null;
                            }
                            // Exactly one card is marked selected: the one whose position equals
                            // selectedIndex. For example, selectedIndex 2 over three items gives
                            // false, false, true, and -1 gives no selected card. The cards get
                            // changed value 0.
                            TncDialogKt.tncCard((UrlConfigParams) item, index, this.selectedIndex == index, (Boolean) this.reviewed.get(index), this.onSelect, composerImpl, 0);
                            index = nextIndex;
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return qr.b0_2.a;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = androidx.compose.runtime.v_2.H(1);
                    TncDialogKt.configTabs(this.items, this.selectedIndex, this.reviewed, this.onSelect, composer, changed);
                    return qr.b0_2.a;
                }
        }
    }

    /**
     * The trailing int only picks this constructor. It sets kind 1, so invoke takes the configTabs
     * branch.
     */
    public ItemListLambda(List items, int selectedIndex, List reviewed, Function1 onSelect, int i) {
        this.kind = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.reviewed = reviewed;
        this.onSelect = onSelect;
    }
}
