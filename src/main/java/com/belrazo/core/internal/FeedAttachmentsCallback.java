/*
 * Collects the pages and files attached to a list of binder feeds and hands them to a downstream
 * Interactor callback as one flat list. Each feed is examined by its type code. To-do feeds
 * contribute the pages gathered by CorePagerPresenterImpl.collectPages, and flow feeds contribute
 * the content of their first referenced file. Errors pass through unchanged, and a null feed list
 * still completes with an empty list.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.pager.CorePagerPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public final class FeedAttachmentsCallback implements Interactor.Callback<List<BinderFeed>> {
    public final Interactor.Callback callback;

    public FeedAttachmentsCallback(CorePagerPresenterImpl pres, Interactor.Callback callback2) {
        this.callback = callback2;
    }

    public void onCompleted(List<BinderFeed> list) {
        List<BinderPage> list2;
        List<EntityBase> list3;
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (BinderFeed binderFeed : list) {
                int type = binderFeed.getType();
                // Type 606 feeds add their to-do pages unless the to-do attachment is marked
                // deleted.
                if (type == 606) {
                    if (!binderFeed.isTodoAttachmentDeleted()) {
                        arrayList.addAll(CorePagerPresenterImpl.collectPages(binderFeed.getTodoReference()));
                    }
                } else if (((type >= 640 && type <= 647) || (type >= 720 && type <= 726)) && !binderFeed.isFlowAttachmentDeleted()) {
                    FlowReference flowReference = binderFeed.getFlowReference();
                    ArrayList<EntityBase> arrayList2 = new ArrayList<>();
                    if (!(flowReference == null || flowReference.isDeleted() || (list3 = flowReference.getFiles()) == null || list3.isEmpty())) {
                        // Only the first file of the flow reference is used. A BinderFile with
                        // three pages adds those three pages, while one with null or empty pages
                        // adds the file itself.
                        EntityBase file = list3.get(0);
                        if (file instanceof BinderFile) {
                            BinderFile binderFile = (BinderFile) file;
                            if ((list2 = binderFile.getPages()) == null || list2.isEmpty()) {
                                arrayList2.add(file);
                            } else {
                                arrayList2.addAll(list2);
                            }
                        } else if (file instanceof BinderPage) {
                            arrayList2.add(file);
                        }
                    }
                    arrayList.addAll(arrayList2);
                }
            }
        }
        Interactor.Callback callback3 = this.callback;
        if (callback3 != null) {
            callback3.onCompleted(arrayList);
        }
    }

    public void onError(int errorCode, String message) {
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(errorCode, message);
        }
    }
}
