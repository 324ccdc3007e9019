/*
 * Keeps a bitmap behind a soft reference so memory pressure can reclaim it; bindTo sets it on an
 * ImageView only while it still exists and reports whether it did.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class SoftBitmapTarget extends ImageTarget {
   public SoftReference bitmapRef;

   @Override
   public final boolean bindTo(ImageView view) {
      Object bitmap = this.bitmapRef == null ? null : this.bitmapRef.get();
      if (bitmap != null) {
         view.setImageBitmap((Bitmap)bitmap);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isLoaded() {
      // True only when no reference is held, before any data or after setData(null).
      return this.bitmapRef == null;
   }

   @Override
   public final void setData(Object data) {
      SoftReference reference;
      if (data == null) {
         reference = null;
      } else {
         reference = new SoftReference((Bitmap)data);
      }

      this.bitmapRef = reference;
   }
}
