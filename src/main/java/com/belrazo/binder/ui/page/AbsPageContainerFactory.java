package com.belrazo.binder.ui.page;

import android.content.Context;

/**
 * Makes the page container that shows a page of a given page type.
 */
public abstract class AbsPageContainerFactory {

    public abstract PageContainer create(Context context, int pageType);
}
