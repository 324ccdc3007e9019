/*
 * Presenter contract for clip previews, extending the MVP presenter bound to ClipPreview and
 * BinderObject with save and share actions on a MediaInfo2.
 */
package com.belrazo.binder.ui.pageview.preview;

import com.belrazo.binder.internal.MediaInfo2;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface ClipPreviewPresenter extends MvpPresenter<ClipPreview, BinderObject> {
    void save(MediaInfo2 mediaInfo, EntityBase entity);

    void share(MediaInfo2 mediaInfo, BinderFolder binderFolder);
}
