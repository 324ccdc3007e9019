package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.util.Log;

/**
 * Loads a downloaded cover thumbnail into the container's view.
 */
public final class CoverThumbnailDownloadListener implements EntityBase.OnDownloadListener {
    public final BinderCoverContainer container;
    public final String thumbnailKey;

    public CoverThumbnailDownloadListener(BinderCoverContainer binderCoverContainer, String str) {
        this.container = binderCoverContainer;
        this.thumbnailKey = str;
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onComplete(String str, String result) {
        String path = result;
        int logTag = BinderCoverContainer.LOG_TAG;
        Log.d("BinderCoverContainer", "downloadThumbnailPath: result={}", path);
        View thumbnailView = this.container.thumbnailView;
        // The image is applied only if the view's tag still matches this key. A view that was
        // rebound in the meantime keeps its new image.
        if (thumbnailView != null && TextUtils.equals(this.thumbnailKey, (String) thumbnailView.getTag(R.id.glide_image_view_tag))) {
            // An empty download path falls back to the branding cover. If that is empty too,
            // nothing is loaded.
            if (TextUtils.isEmpty(path)) {
                path = Branding.getInstance().getDefaultBrandingCoverPath();
            }
            if (!TextUtils.isEmpty(path)) {
                zb.a_2 transitionFactory = new zb.a_2(true);
                com.bumptech.glide.Glide.c(ApplicationDelegate.getContext()).g(Drawable.class).K(path)
                        .a(((xb.g_2) xb.g_2.B(hb.l_2.b).b()).f()).L(qb.b_2.b(transitionFactory)).H(this.container.thumbnailView);
            }
        }
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onError(String str, int errorCode, String errorMessage) {
        // Errors are only logged; the view is not changed.
        int logTag = BinderCoverContainer.LOG_TAG;
        Log.e("BinderCoverContainer", "downloadThumbnailPath: errorCode={}, errorMessage={}", Integer.valueOf(errorCode), errorMessage);
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onProgressUpdate(String str, long current, long total) {
    }
}
