/*
 * Routes a tap on a rich-text image to the text view's click listener, either as an image click or
 * as a root view click, depending on whether images are clickable.
 */
package com.belrazo.binder.ui.bbcode;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.RichTextImageLoadListener;

public final class ImageClickListener implements View.OnClickListener {
    public final RichTextImageLoadListener imageInfo;

    public ImageClickListener(RichTextImageLoadListener imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    public final void onClick(View view) {
        // The image URL and title are first stored as tags on the image view, so the onImgClick
        // receiver can read them from the view it gets.
        if (this.imageInfo.textView.onViewClickListener != null && this.imageInfo.textView.imageClickable) {
            this.imageInfo.imageView.setTag(R.id.tag_img_link, this.imageInfo.imageUrl);
            this.imageInfo.imageView.setTag(R.id.tag_img_url, this.imageInfo.imageTitle);
            this.imageInfo.textView.onViewClickListener.onImgClick(this.imageInfo.imageView);
        } else if (!imageInfo.textView.imageClickable && this.imageInfo.textView.onViewClickListener != null) {
            this.imageInfo.textView.onViewClickListener.onRootViewClick(this.imageInfo.imageView);
        }
    }
}
