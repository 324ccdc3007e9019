/*
 * Lays out one image inside a rich text view when its Glide load ends. On success it gives the
 * image view the supplied maximum width and height and stretches the drawable to fill it. It
 * aligns the image by the view's align value and makes it clickable through an ImageClickListener
 * built from this listener. On failure it leaves a padded, centred, wrap-sized view on white
 * instead. Both callbacks return false, so Glide still goes on to update the target itself.
 */
package com.belrazo.binder.internal;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.bbcode.FImageView;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.bbcode.ImageClickListener;
import com.belrazo.binder.ui.util.UIDevice;

public final class RichTextImageLoadListener implements RequestListener {
    public final String imageTitle;
    public final FlexibleRichTextView textView;
    public final FImageView imageView;
    public final int maxWidth;
    public final int maxHeight;
    public final String imageUrl;

    public RichTextImageLoadListener(FlexibleRichTextView textView, FImageView imageView, int maxWidth, int maxHeight, String imageUrl, String imageTitle) {
        this.textView = textView;
        this.imageView = imageView;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.imageUrl = imageUrl;
        this.imageTitle = imageTitle;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object arg1, Target arg2, boolean arg3) {
        // On failure the view is wrap-sized and centred horizontally. It is padded 32dp by 16dp on
        // a white background.
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The dp sizes are converted to pixels with the text view's context; for example, on a
        // screen with density 2, 32dp becomes 64px and 16dp becomes 32px.
        int padding = UIDevice.dip2px(this.textView.context, 32.0f);
        int paddingV = UIDevice.dip2px(this.textView.context, 16.0f);
        this.imageView.setPadding(padding, paddingV, padding, paddingV);
        this.imageView.setLayoutParams(linearLayoutParams);
        this.imageView.setBackgroundColor(this.textView.getResources().getColor(R.color.white));
        return false;
    }

    @Override
    public final boolean onResourceReady(Object arg1, Object arg2, Target arg3, DataSource arg4, boolean arg5) {
        Drawable drawable = (Drawable) arg1;
        // Clears the white background that onLoadFailed sets, since the same image view now shows
        // the loaded drawable.
        this.imageView.setBackgroundDrawable(null);
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(this.maxWidth, this.maxHeight);
        // The image is centred by default. The RIGHT alignment also adds ALIGN_PARENT_RIGHT.
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        if (this.imageView.align == FlexibleRichTextView.CENTER) {
            linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (this.imageView.align == FlexibleRichTextView.RIGHT) {
            linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        this.imageView.setLayoutParams(linearLayoutParams);
        this.imageView.setImageDrawable(drawable);
        // FIT_XY stretches the drawable to exactly maxWidth by maxHeight, so the image keeps its
        // aspect ratio only when those bounds match it.
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageView.setOnClickListener(new ImageClickListener(this));
        return false;
    }
}
