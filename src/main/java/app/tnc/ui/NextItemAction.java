/*
 * Finishes the currently selected tab. It writes true into the view model's per-tab flag list
 * (viewModel.errors) at the index held in Compose state. It then searches the PDF tabs for one
 * still flagged false. If one is found, it is opened through viewModel.selectTab. Otherwise
 * onComplete runs if present, followed by onCloseClick. The selected index and the flow are read
 * again after the write, so the search sees the newly published list.
 */
package app.tnc.ui;

import androidx.compose.runtime.MutableState;
import android.content.Context;


import com.sc.next.android.jshandler.UrlConfigParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

public final class NextItemAction implements es.a_2 {
    public final TncViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onComplete;
    public final kotlin.jvm.functions.Function0 onCloseClick;
    /**
     * Compose state holding the selected tab index. It must be a valid index into the list in
     * viewModel.errors, or set() throws.
     */
    public final MutableState selectedIndex;
    public final Context context;

    public NextItemAction(TncViewModel viewModel, kotlin.jvm.functions.Function0 onComplete, kotlin.jvm.functions.Function0 onCloseClick, MutableState selectedIndex, Context context) {
        this.viewModel = viewModel;
        this.onComplete = onComplete;
        this.onCloseClick = onCloseClick;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    // Marks the current tab, then moves on to the next unmarked PDF tab or closes when none is left.
    @Override
    public final Object invoke() {
        int selected = ((Number) this.selectedIndex.getValue()).intValue();
        MutableStateFlow errList = this.viewModel.errors;
        // A new list is built and published instead of editing in place, so collectors of the flow
        // receive a new value.
        ArrayList mutable = new ArrayList((Collection) errList.getValue());
        mutable.set(selected, Boolean.TRUE);
        errList.setValue(mutable);
        selected = ((Number) this.selectedIndex.getValue()).intValue();
        errList = this.viewModel.errors;
        List listClone = (List) errList.getValue();
        List listNo = new ArrayList();
        // Collects the indices of PDF tabs in ascending order. Tabs that are not PDFs are never
        // candidates.
        Iterator iterator = CollectionsKt.getIndices(this.viewModel.tabs).iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int index = ((Number) item).intValue();
            if (TncViewModel.isPdf((UrlConfigParams) this.viewModel.tabs.get(index))) {
                listNo.add(item);
            }
        }
        // First unmarked PDF tab after the current one
        Object next = null;
        int size = listNo.size();
        for (int i = 0; i < size; i++) {
            Object value = listNo.get(i);
            int index = ((Number) value).intValue();
            // Example: PDF tabs 0, 2 and 3 are flagged true, false, false, and selected is 2. Tab
            // 2 is flagged first, so this scan picks 3.
            if (index > selected && !(Boolean) listClone.get(index)) {
                next = value;
                break;
            }
        }
        Integer lastIndex = (Integer) next;

        // Fallback: first unmarked PDF tab from the start
        if (lastIndex == null) {
            Object first = null;
            for (int i = 0; i < size; i++) {
                Object value = listNo.get(i);
                if (!(Boolean) listClone.get(((Number) value).intValue())) {
                    first = value;
                    break;
                }
            }
            lastIndex = (Integer) first;
        }

        // True when every PDF tab is marked
        List listFiltered = new ArrayList();
        Iterator iterator2 = CollectionsKt.getIndices(this.viewModel.tabs).iterator();
        while (iterator2.hasNext()) {
            Object item = iterator2.next();
            int index = ((Number) item).intValue();
            if (TncViewModel.isPdf((UrlConfigParams) this.viewModel.tabs.get(index))) {
                listFiltered.add(item);
            }
        }
        boolean allDone = true;
        int filteredSize = listFiltered.size();
        for (int i = 0; i < filteredSize; i++) {
            int index = ((Number) listFiltered.get(i)).intValue();
            // getOrNull yields null instead of throwing when the index lies past the end of the
            // flag list.
            if (!fs.k.a(CollectionsKt.getOrNull((List) errList.getValue(), index), Boolean.TRUE)) {
                allDone = false;
                break;
            }
        }

        kotlin.jvm.functions.Function0 onCloseClick = this.onCloseClick;
        fs.k.f(onCloseClick, "onCloseClick");
        // A found tab is only opened while some PDF tab is still unflagged. If there are no PDF
        // tabs at all, lastIndex stays null and the close path runs, with onComplete (which may be
        // null) before onCloseClick.
        if (lastIndex != null && !allDone) {
            this.viewModel.selectTab(lastIndex, this.context);
        } else {
            kotlin.jvm.functions.Function0 onComplete = this.onComplete;
            if (onComplete != null) {
                onComplete.invoke();
            }
            onCloseClick.invoke();
        }
        return qr.b0_2.a;
    }
}
