/*
 * Returns a display name for a reference from the first entity in its file list: BinderFileUtil
 * names a file, BinderPageUtil.getPageName names a page, and other kinds give null. A null
 * reference, an empty list or a null first entry give "".
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.List;

public class BinderReferenceUtil {
    public static String getFileName(BinderReference ref) {
        if(ref == null) {
            return "";
        }
        List<EntityBase> files = ref.getFiles();
        if(files != null && !files.isEmpty()) {
            EntityBase entity = files.get(0);
            return entity == null?"":(entity instanceof BinderFile?BinderFileUtil.getFileName(entity):(entity instanceof BinderPage?BinderPageUtil.getPageName((BinderPage)entity):null));
        } else {
            return "";
        }
    }
}
