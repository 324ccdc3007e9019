/*
 * Pager listener that reacts only when the pager runs out of pages, which it logs as a warning
 * under the SharingPageFragment tag. File updates and page selections are ignored, and the delete
 * dialog query gets false.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.ui.pager.CorePagerView;
import com.belrazo.util.Log;

public final class PagerEmptyListener implements CorePagerView.OnCorePagerListener {
    public PagerEmptyListener() {
        super();
    }

    @Override // com.belrazo.binder.ui.pager.CorePagerView$OnCorePagerListener
    public final void notifyFileUpdated(BinderFile file) {
    }

    @Override // com.belrazo.binder.ui.pager.CorePagerView$OnCorePagerListener
    public final void notifyPageSelected(int position) {
    }

    @Override // com.belrazo.binder.ui.pager.CorePagerView$OnCorePagerListener
    public final void notifyPagerEmpty() {
        Log.w("SharingPageFragment", "notifyPagerEmpty");
    }

    @Override // com.belrazo.binder.ui.pager.CorePagerView$OnCorePagerListener
    public final boolean showFileDeleteDialog() {
        // Returns false on every call, whatever the pager's state.
        return false;
    }
}
