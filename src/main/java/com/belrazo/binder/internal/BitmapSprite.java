package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public final class BitmapSprite {
    public final int spriteId;
    public final Point position;
    public final Bitmap bitmap;

    public BitmapSprite(Context context, int i, Point point) {
        // Ids come from the shared counter CropRectView.initState, bumped on each construction.
        // This is unsynchronized, so ids are unique only when all sprites are built on one thread.
        this.spriteId = CropRectView.initState++;
        // i is a drawable resource id, decoded at full resource density.
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), i);
        this.position = point;
    }
}
