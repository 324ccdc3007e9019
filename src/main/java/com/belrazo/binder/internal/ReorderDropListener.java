/*
 * Applies a drag-and-drop move in the signee reorder list. It rebuilds the fragment's signee list
 * with the dragged item moved, then refills the adapter from that list and notifies it.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.ui.pageview.sign.SigneeReorderFragment;
import com.belrazo.util.Log;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

public final class ReorderDropListener implements DragSortListView.DropListener {
    public final SigneeReorderFragment fragment;

    public ReorderDropListener(SigneeReorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void drop(int from, int to) {
        Log.i("SigneeReorderFragment", "drop() called with: from = {}, to = {}", from, to);
        // Dropping an item back where it started leaves the list and adapter untouched.
        if (from == to) {
            return;
        }
        // A copy is needed because the fragment's list is cleared and refilled in place.
        ArrayList<BinderSignee> tmpList = new ArrayList<>(fragment.signees);
        fragment.signees.clear();

        // Copies every item except from, inserting it before to when moving up or after to when
        // moving down. For example, [A,B,C,D] with from 0 and to 2 gives [B,C,A,D]; from 3 and to
        // 1 gives [A,D,B,C].
        for (int i = 0; i < tmpList.size(); i++) {
            if (i != from) {
                if (i == to && from > to) {
                    fragment.signees.add(tmpList.get(from));
                }
                fragment.signees.add(tmpList.get(i));
                if (i == to && from < to) {
                    fragment.signees.add(tmpList.get(from));
                }
            }
        }
        fragment.signeeAdapter.clear();
        fragment.signeeAdapter.addAll(fragment.signees);
        fragment.signeeAdapter.notifyDataSetChanged();
    }
}
