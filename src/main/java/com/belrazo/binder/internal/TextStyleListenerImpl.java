/*
 * Applies choices from the text style picker to one TextTagData and, after each change, pushes
 * that object to the page's primary fragment so the edit shows at once. The same instance is
 * mutated in place, so successive changes build on each other. Finishing the edit calls
 * doneEditText and leaves the data untouched.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.pageview.PageViewFragment;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;

public final class TextStyleListenerImpl implements TextStyleSelectView.TextStyleListener {
    public final PageViewFragment presenter;
    public final TextTagData tagData;

    public TextStyleListenerImpl(PageViewFragment presenter, TextTagData tagData) {
        this.presenter = presenter;
        this.tagData = tagData;
    }

    @Override
    public void onAlign(String align) {
        tagData.mAlign = align;
        presenter.getPrimaryFragment().setTextTagData(tagData);
    }

    @Override
    public void onFont(String font) {
        tagData.mFontName = font;
        presenter.getPrimaryFragment().setTextTagData(tagData);
    }

    @Override
    public void onFontBold(boolean bold) {
        tagData.mIsFontBold = bold ? true : false;
        presenter.getPrimaryFragment().setTextTagData(tagData);
    }

    @Override
    public void onFontColor(int color) {
        tagData.mFontColor = color;
        presenter.getPrimaryFragment().setTextTagData(tagData);
    }

    @Override
    public void onFontItalic(boolean italic) {
        tagData.mIsFontItalic = italic ? true : false;
        presenter.getPrimaryFragment().setTextTagData(tagData);
    }

    @Override
    public void onFontSizeBigger() {
        // Each call moves the size by exactly one: 12 becomes 13 here, or 11 in onFontSizeSmaller.
        tagData.mFontSize++;
        presenter.getPrimaryFragment().setTextTagData(tagData);

    }

    @Override
    public void onFontSizeSmaller() {
        tagData.mFontSize--;
        presenter.getPrimaryFragment().setTextTagData(tagData);

    }

    @Override
    public void onOutlineColor(int color) {
        tagData.mOutlineColor = color;
        presenter.getPrimaryFragment().setTextTagData(tagData);
    }

    @Override
    public void onTextEditDone() {
        presenter.getPrimaryFragment().doneEditText();
    }
}
