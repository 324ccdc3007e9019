/*
 * Groups a ConstraintLayout root, an inner ConstraintLayout, three ImageViews and a TextView, all
 * assigned once in the constructor.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLayoutBinding {
    public final TextView textView;
    public final ImageView thirdImage;

    public final ConstraintLayout rootLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ConstraintLayout contentLayout;

    /**
     * The argument order differs from the field order: root, first image, second image, inner
     * layout, text, then third image, so a swapped argument would silently bind the wrong view.
     */
    public ItemLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView, ImageView imageView3) {
        this.rootLayout = constraintLayout;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.contentLayout = constraintLayout2;
        this.textView = textView;
        this.thirdImage = imageView3;
    }
}
