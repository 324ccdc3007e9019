/*
 * Image view that passes its drawables through recycleDrawable whenever they change or the view is
 * detached. Setting an image sends both the new and the previous drawable through the helper.
 * Detaching first clears the image, so the last drawable goes through the same path.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class RecyclingImageView extends AppCompatImageView {

   public RecyclingImageView(Context context) {
      super(context);
   }

   public RecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Walks every layer of a LayerDrawable, including nested ones. Any other drawable, or null,
    * ends the recursion without further action.
    */
   public static void recycleDrawable(Drawable drawable) {
      if (drawable instanceof LayerDrawable) {
         LayerDrawable layerDrawable = (LayerDrawable) drawable;
         for (int i = 0, N = layerDrawable.getNumberOfLayers(); i < N; i++) {
            recycleDrawable(layerDrawable.getDrawable(i));
         }
      }
   }

   /**
    * @see View#onDetachedFromWindow()
    */
   @Override
   public void onDetachedFromWindow() {
      // Clearing the image before super runs sends the current drawable through setImageDrawable's
      // recycle step.
      setImageDrawable(null);
      super.onDetachedFromWindow();
   }

   /**
    * @see ImageView#setImageDrawable(Drawable)
    */
   @Override
   public void setImageDrawable(Drawable drawable) {
      // The old drawable must be read before super replaces it, or it could not be passed on
      // afterwards.
      Drawable previousDrawable = getDrawable();
      super.setImageDrawable(drawable);
      recycleDrawable(drawable);
      recycleDrawable(previousDrawable);
   }
}
