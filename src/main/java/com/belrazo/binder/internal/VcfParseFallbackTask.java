/*
 * Logs that a VCF file could not be parsed, then sets the feed item's type to 8 and notifies the
 * adapter so the list rebinds that row under the new type.
 */
package com.belrazo.binder.internal;

import com.belrazo.util.Log;

public final class VcfParseFallbackTask implements Runnable {

    public final BinderFeedAdapter adapter;

    public final DecoratedFeed item;

    public VcfParseFallbackTask(BinderFeedAdapter adapter, DecoratedFeed item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        Log.e("wh", "setVCFInfo: VCF File cno not parse, set is as normal file.");
        item.type = 8;
        adapter.notifyDataSetChanged();
    }
}
