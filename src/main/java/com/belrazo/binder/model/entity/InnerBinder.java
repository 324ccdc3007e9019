/*
 * Adds a lazily cached binder id and a thumbnail sequence to a binder object.
 */
package com.belrazo.binder.model.entity;

import java.util.concurrent.atomic.AtomicReference;

public class InnerBinder extends BinderObject {
    public final AtomicReference binderIdCache = new AtomicReference();

    public String getBinderId() {
        // board_id is reread on each call until it yields non-null, then served from the cache.
        if (this.binderIdCache.get() == null) {
            this.binderIdCache.set(super.getProperty("board_id"));
        }
        return (String) this.binderIdCache.get();
    }

    public long getThumbnailSequence() {
        return super.getPropertyLongValue("thumbnail");
    }
}
