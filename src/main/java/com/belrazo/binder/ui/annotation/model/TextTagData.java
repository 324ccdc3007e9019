/*
 * Base text styling for annotation tags: font family, alignment, bold and italic flags, outline
 * and fill colors, font size and stroke width. getTypeface combines these into an Android
 * Typeface.
 */
package com.belrazo.binder.ui.annotation.model;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

public class TextTagData {
    public String mFontName;
    public String mAlign;
    public boolean mIsFontBold;
    public boolean mIsFontItalic;
    /**
     * Outline defaults to white. mFontColor is a boxed Integer and starts null, so callers must
     * check it before unboxing.
     */
    public Integer mOutlineColor = Color.WHITE;
    public Integer mFontColor;
    public float mFontSize;
    public float mStrokeWidth = 5f;

    /**
     * Folds the two flags into one style constant; for example, bold and italic together give
     * BOLD_ITALIC. The family comes from mFontName when it is non-empty, and otherwise from the
     * default typeface. A new Typeface lookup is made on every call.
     */
    public Typeface getTypeface() {
        int type;
        if (mIsFontBold && mIsFontItalic) {
            type = Typeface.BOLD_ITALIC;
        } else if (mIsFontBold) {
            type = Typeface.BOLD;
        } else if (mIsFontItalic) {
            type = Typeface.ITALIC;
        } else {
            type = Typeface.NORMAL;
        }
        if (!TextUtils.isEmpty(mFontName)) {
            return Typeface.create(mFontName, type);
        }
        return Typeface.create(Typeface.DEFAULT, type);
    }

    @Override
    public String toString() {
        return "TextTagData{" +
                "mFontName='" + mFontName + '\'' +
                ", mAlign='" + mAlign + '\'' +
                ", mIsFontBold=" + mIsFontBold +
                ", mIsFontItalic=" + mIsFontItalic +
                ", mOutlineColor=" + mOutlineColor +
                ", mFontColor=" + mFontColor +
                ", mFontSize=" + mFontSize +
                '}';
    }
}
