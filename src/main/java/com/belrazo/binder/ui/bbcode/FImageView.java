package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image inside rich text, with the alignment its markup asked for (FlexibleRichTextView.CENTER
 * or RIGHT; anything else is left).
 */
public class FImageView extends AppCompatImageView {
    public int align;

    public FImageView(Context context) {
        super(context);
    }

    public FImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
