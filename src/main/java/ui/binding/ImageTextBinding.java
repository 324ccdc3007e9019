/*
 * Groups three ImageViews, a TextView and their RelativeLayout root, assigned once in the
 * constructor. No lookup happens here, so callers must pass views they have already found.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageTextBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final TextView textView;
    public final RelativeLayout rootLayout;

    public ImageTextBinding(ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, RelativeLayout relativeLayout) {
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.textView = textView;
        this.rootLayout = relativeLayout;
    }
}
