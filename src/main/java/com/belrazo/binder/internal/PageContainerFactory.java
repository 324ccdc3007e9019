/*
 * Page container factory that builds a MapPageContainer for page type 90 and hands every other
 * type to the base factory.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.ui.page.PageContainer;

public final class PageContainerFactory extends BasePageContainerFactory {
    @Override
    public PageContainer create(Context context, int pageType) {
        if (pageType != 90) {
            return super.create(context, pageType);
        }
        return new MapPageContainer(context);
    }
}
