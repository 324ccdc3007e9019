/*
 * Callbacks for a multi-page preview list: a tap on a page, and a change in that page's selection.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderPage;

public interface MultiPagesAdapter$OnPreviewClickListener {
    public void onPreviewClick(BinderPage page);
    public void onPreviewSelected(BinderPage page, boolean selected);
}
