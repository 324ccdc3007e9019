/*
 * RecyclerView view holder that caches child views by id, so a view that findViewById finds once
 * is served from the cache afterwards.
 */
package com.belrazo.binder.internal;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildItem extends RecyclerView.ViewHolder {

    public final SparseArray views = new SparseArray();

    public ChildItem(View itemView) {
        super(itemView);
    }

    public final View getView(final int id) {
        View view = (View) this.views.get(id);
        // A null entry, including one stored after a failed lookup, triggers another findViewById.
        if (view == null) {
            view = this.itemView.findViewById(id);
            this.views.put(id, view);
        }
        return view;
    }
}
