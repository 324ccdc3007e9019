package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;

import java.util.List;

/**
 * The name a flow's reference shows: that of the first file or page it refers to.
 */
public class FlowReferenceUtil {

    public static String getFileName(FlowReference ref) {
        if (ref == null) {
            return "";
        }
        List<EntityBase> files = ref.getFiles();
        if (files == null || files.isEmpty() || files.get(0) == null) {
            return "";
        }
        EntityBase entity = files.get(0);
        if (entity instanceof BinderPage) {
            return BinderPageUtil.getPageName((BinderPage) entity);
        }
        if (entity instanceof BinderFile) {
            return BinderFileUtil.getFileName(entity);
        }
        return "";
    }
}
