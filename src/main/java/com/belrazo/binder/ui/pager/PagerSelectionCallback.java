/*
 * Handles the entity list an interactor returns for a BinderPager. It hands the list to the pager,
 * then, when asked to, checks whether the previously selected entity still exists before telling
 * the pager's listener either that the list is empty or which item is current. A missing selection
 * can end the call early when the listener's delete dialog reports that it was shown.
 */
package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class PagerSelectionCallback implements Interactor.Callback {

    public final BinderPager pager;
    /**
     * When false, the presence check is skipped and selectedEntity is ignored.
     */
    public final boolean checkSelected;
    public final EntityBase selectedEntity;

    public PagerSelectionCallback(BinderPager pager, boolean checkSelected, EntityBase selectedEntity) {
        this.pager = pager;
        this.checkSelected = checkSelected;
        this.selectedEntity = selectedEntity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onCompleted(Object object) {
        List<EntityBase> list = (List<EntityBase>) object;

        // The pager gets the list before any check, so it is updated even when the method returns
        // early.
        pager.setListItems(list);
        // 无法判断选中项时，不通知列表为空
        boolean selectionUnknown = false;

        if (checkSelected) {
            // A null selection or a null list makes the result unknown, which suppresses
            // notifyPagerEmpty below.
            if (selectedEntity != null && list != null) {
                boolean deleted = true;
                // A page counts as present if the list holds that page, as the same object or with
                // the same id, or holds the file it belongs to. For example, a list holding only
                // the page's file keeps deleted false.
                if (selectedEntity instanceof BinderPage) {
                    for (int i = 0; i < list.size(); ++i) {
                        EntityBase e = list.get(i);
                        if (e instanceof BinderPage && (e == selectedEntity || e.getId().equals(selectedEntity.getId()))) {
                            deleted = false;
                            break;
                        }

                        if (!(e instanceof BinderFile)) {
                            continue;
                        }
                        BinderFile binderFile = ((BinderPage) selectedEntity).getFile();
                        if (binderFile != null && (e == binderFile || e.getId().equals(binderFile.getId()))) {
                            deleted = false;
                            break;
                        }
                    }
                } else if (selectedEntity instanceof BinderFile) {
                    for (int i = 0; i < list.size(); ++i) {
                        EntityBase e = list.get(i);
                        if (e instanceof BinderFile && (e == selectedEntity || e.getId().equals(selectedEntity.getId()))) {
                            deleted = false;
                            break;
                        }
                    }
                }

                // Returns without any notification only if showFileDeleteDialog returns true;
                // otherwise the normal notifications follow.
                if (deleted && pager.corePagerListener != null && pager.corePagerListener.showFileDeleteDialog()) {
                    return;
                }
            } else {
                selectionUnknown = true;
            }
        }

        if (pager.corePagerListener != null) {
            if (list == null || list.isEmpty()) {
                if (!selectionUnknown) {
                    pager.corePagerListener.notifyPagerEmpty();
                }
            } else {
                pager.corePagerListener.notifyPageSelected(pager.getCurrentItem());
            }
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Only this exact 400 code with this message is treated as a deletion, and the dialog's
        // return value is ignored here.
        if (pager.corePagerListener != null && errorCode == 400 && "item object not found".equals(message)) {
            pager.corePagerListener.showFileDeleteDialog();
        }
        Log.e("BinderPager", "reload(), errorCode={}, message={}", errorCode, message);
    }
}
