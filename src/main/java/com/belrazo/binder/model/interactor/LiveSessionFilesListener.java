/*
 * Keeps the file and page caches of a LiveSessionInteractorImpl in line with SDK replies and
 * notifies its listeners. onExecute rebuilds the caches from a file list: it clears files,
 * pagesById and allPages, recreates an entry for every file and page in the reply and passes the
 * resulting list to the request callback. onResponse applies a change batch in two phases, first
 * sorting entries into created, updated and deleted files and pages, then writing additions and
 * removals into the caches and calling each OnFilePageEventListener. All caches belong to the
 * interactor and are written directly here.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LiveSessionFilesListener implements MxBinderSdk.OnSubscribeListener {
    public final Interactor.Callback callback;

    /**
     * Owns the files map, the pagesById map, the allPages list, binderId and
     * filePageEventListeners, all read and written below.
     */
    public final LiveSessionInteractorImpl interactor;

    public LiveSessionFilesListener(LiveSessionInteractorImpl liveSessionInteractorImpl, Interactor.Callback callback) {
        this.interactor = liveSessionInteractorImpl;
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnSubscribeListener
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        LiveSessionInteractorImpl liveSessionInteractorImpl = this.interactor;
        Interactor.Callback callback = this.callback;
        // The reply is logged locally and passed to postServerLog before the null check, so a null
        // reply is logged as null.
        Log.w("LiveSessionInteractorImpl", "handlePagesResponse response=" + jsonResponse);
        liveSessionInteractorImpl.postServerLog("LiveSessionInteractorImpl", "handlePagesResponse response=" + jsonResponse);
        if (jsonResponse == null) {
            Log.w("LiveSessionInteractorImpl", "handlePagesResponse(), no response content!");
        } else {
            // Caches are cleared for any non-null reply, including a failed one, so an error
            // leaves the interactor with no files or pages.
            liveSessionInteractorImpl.allPages.clear();
            liveSessionInteractorImpl.pagesById.clear();
            liveSessionInteractorImpl.files.clear();
            if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                // The result mixes types: a file without pages contributes the BinderFile itself,
                // and a file with pages contributes one BinderPage per page. For file A with no
                // pages and file B with pages p1 and p2, the list is [A, p1, p2].
                ArrayList arrayList = new ArrayList();
                JsonResponseData datas = jsonResponse.getDatas();
                if (datas != null) {
                    List<JsonResponseData> datasWithKey = datas.datasWithKey("files");
                    if (datasWithKey != null) {
                        for (JsonResponseData jsonResponseData : datasWithKey) {
                            String stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                            // After the clear above, a lookup only hits when the same id appears
                            // twice in this reply; the duplicate then reuses the first entry and
                            // is added to the result again.
                            BinderFile binderFile = liveSessionInteractorImpl.files.get(stringValueWithKey);
                            if (binderFile == null) {
                                binderFile = new BinderFile();
                                binderFile.setId(stringValueWithKey);
                                binderFile.setObjectId(liveSessionInteractorImpl.binderId);
                                liveSessionInteractorImpl.files.put(stringValueWithKey, binderFile);
                            }
                            List<JsonResponseData> datasWithKey2 = jsonResponseData.datasWithKey("pages");
                            if (datasWithKey2 == null || datasWithKey2.isEmpty()) {
                                arrayList.add(binderFile);
                            } else {
                                for (JsonResponseData jsonResponseData2 : datasWithKey2) {
                                    String stringValueWithKey2 = jsonResponseData2.stringValueWithKey("id");
                                    // Likewise a page id repeated in the reply reuses the cached
                                    // BinderPage, which goes into allPages once but into the
                                    // result each time.
                                    BinderPage binderPage = liveSessionInteractorImpl.pagesById.get(stringValueWithKey2);
                                    if (binderPage == null) {
                                        binderPage = new BinderPage();
                                        binderPage.setId(stringValueWithKey2);
                                        binderPage.setObjectId(liveSessionInteractorImpl.binderId);
                                        liveSessionInteractorImpl.pagesById.put(stringValueWithKey2, binderPage);
                                        // allPages keeps pages in reply order while pagesById
                                        // gives lookup by id; both are written together here and
                                        // in the update path.
                                        liveSessionInteractorImpl.allPages.add(binderPage);
                                    }
                                    arrayList.add(binderPage);
                                }
                            }
                        }
                    }
                }
                // With no data or no files key the callback still completes, with an empty list.
                if (callback != null) {
                    callback.onCompleted(arrayList);
                    return;
                }
                return;
            }
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnSubscribeListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        LiveSessionInteractorImpl liveSessionInteractorImpl = this.interactor;
        Log.w("LiveSessionInteractorImpl", "handlePagesUpdate response=" + jsonResponse);
        // A null or failed reply changes no cache and notifies no listener.
        if (jsonResponse == null) {
            Log.w("LiveSessionInteractorImpl", "handlePagesResponse(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The six lists collect changes during parsing. Except for file deletion, which
            // removes from files at once, caches change only in the later phase, so a PAGE_UPDATE
            // for a page created earlier in the same batch is not found in pagesById and is
            // dropped.
            ArrayList createdPages = new ArrayList();
            ArrayList createdFiles = new ArrayList();
            ArrayList updatedFiles = new ArrayList();
            ArrayList deletedFiles = new ArrayList();
            ArrayList updatedPages = new ArrayList();
            ArrayList deletedPages = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasWithKey = datas.datasWithKey("files");
                if (datasWithKey != null) {
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        String id = jsonResponseData.stringValueWithKey("id");
                        String operation = jsonResponseData.stringValueWithKey("operation");
                        // The event object is only consulted for UPDATE entries.
                        JsonResponseData dataWithKey = jsonResponseData.dataWithKey("event");
                        if ("ADD".equals(operation)) {
                            // An ADD for a file already cached reuses that object, so listeners
                            // still get onFileCreated for it.
                            BinderFile binderFile = liveSessionInteractorImpl.files.get(id);
                            if (binderFile == null) {
                                binderFile = new BinderFile();
                                binderFile.setId(id);
                                binderFile.setObjectId(liveSessionInteractorImpl.binderId);
                            }
                            createdFiles.add(binderFile);
                        } else if ("UPDATE".equals(operation)) {
                            BinderFile binderFile2 = liveSessionInteractorImpl.files.get(id);
                            // An UPDATE for an unknown file id is dropped.
                            if (binderFile2 != null) {
                                if (dataWithKey != null && "FILE_UPLOAD".equals(dataWithKey.stringValueWithKey("name"))) {
                                    String uploadStatus = dataWithKey.stringValueWithKey("upload_status");
                                    // Only CONVERT_FAILED and CONVERT_INVALID_PASSWORD act here;
                                    // UPLOADING, DONE, ERROR or any other status just lets the
                                    // file be counted as updated. Both set convert status 40 and
                                    // call onFileConvertFailed on every listener at once, during
                                    // parsing, before any created or deleted file of the same
                                    // batch is reported.
                                    if (!"UPLOADING".equals(uploadStatus) && !"DONE".equals(uploadStatus) && !"ERROR".equals(uploadStatus)) {
                                        if ("CONVERT_FAILED".equals(uploadStatus)) {
                                            binderFile2.setConvertStatus(40);
                                            Iterator it = liveSessionInteractorImpl.filePageEventListeners.iterator();
                                            while (it.hasNext()) {
                                                ((LiveSessionInteractor.OnFilePageEventListener) it.next()).onFileConvertFailed(binderFile2);
                                            }
                                        } else if ("CONVERT_INVALID_PASSWORD".equals(uploadStatus)) {
                                            binderFile2.setConvertStatus(40);
                                            Iterator it2 = liveSessionInteractorImpl.filePageEventListeners.iterator();
                                            while (it2.hasNext()) {
                                                ((LiveSessionInteractor.OnFilePageEventListener) it2.next()).onFileConvertFailed(binderFile2);
                                            }
                                        }
                                    }
                                }
                                updatedFiles.add(binderFile2);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // Deletion removes the file from the cache during parsing, so a second
                            // DELETE of the same id in one batch finds nothing and is not reported
                            // twice.
                            BinderFile binderFile3 = liveSessionInteractorImpl.files.remove(id);
                            if (binderFile3 != null) {
                                deletedFiles.add(binderFile3);
                            }
                        } else if ("PAGE_CREATE".equals(operation)) {
                            String pageId = jsonResponseData.stringValueWithKey("page_id");
                            BinderPage binderPage = liveSessionInteractorImpl.pagesById.get(pageId);
                            // A page already in pagesById is not reported as created again, but a
                            // page created twice in one batch is added to createdPages twice,
                            // since pagesById is only written in the second phase.
                            if (binderPage == null) {
                                binderPage = new BinderPage();
                                binderPage.setId(pageId);
                                binderPage.setObjectId(liveSessionInteractorImpl.binderId);
                                createdPages.add(binderPage);
                            }
                        } else if ("PAGE_UPDATE".equals(operation)) {
                            BinderPage binderPage2 = liveSessionInteractorImpl.pagesById.get(jsonResponseData.stringValueWithKey("page_id"));
                            if (binderPage2 != null) {
                                updatedPages.add(binderPage2);
                            }
                        } else if ("PAGE_DELETE".equals(operation)) {
                            // Only pages already cached can be deleted; the actual removal happens
                            // in the second phase.
                            BinderPage binderPage3 = liveSessionInteractorImpl.pagesById.get(jsonResponseData.stringValueWithKey("page_id"));
                            if (binderPage3 != null) {
                                deletedPages.add(binderPage3);
                            }
                        }
                        jsonResponseData.hasKey("file_thumbnail_changed");
                        jsonResponseData.hasKey("page_thumbnail_changed");
                    }
                }
            }
            // Second phase order is created files, deleted files, created pages, deleted pages;
            // each item updates the cache before its listeners are called, so a listener sees the
            // new state.
            if (!createdFiles.isEmpty()) {
                Iterator it3 = createdFiles.iterator();
                while (it3.hasNext()) {
                    BinderFile binderFile4 = (BinderFile) it3.next();
                    liveSessionInteractorImpl.files.put(binderFile4.getId(), binderFile4);
                    // The live listener list is iterated directly here, unlike the page deletion
                    // loop below, which iterates a copy.
                    Iterator it4 = liveSessionInteractorImpl.filePageEventListeners.iterator();
                    while (it4.hasNext()) {
                        ((LiveSessionInteractor.OnFilePageEventListener) it4.next()).onFileCreated(binderFile4);
                    }
                }
            }
            if (!deletedFiles.isEmpty()) {
                Iterator it5 = deletedFiles.iterator();
                while (it5.hasNext()) {
                    BinderFile binderFile5 = (BinderFile) it5.next();
                    liveSessionInteractorImpl.files.remove(binderFile5.getId());
                    Iterator it6 = liveSessionInteractorImpl.filePageEventListeners.iterator();
                    while (it6.hasNext()) {
                        ((LiveSessionInteractor.OnFilePageEventListener) it6.next()).onFileDeleted(binderFile5);
                    }
                }
            }
            if (!createdPages.isEmpty()) {
                Iterator it7 = createdPages.iterator();
                while (it7.hasNext()) {
                    BinderPage binderPage4 = (BinderPage) it7.next();
                    Log.w("LiveSessionInteractorImpl", "onBinderPagesCreated page=" + binderPage4);
                    liveSessionInteractorImpl.postServerLog("LiveSessionInteractorImpl", "onBinderPagesCreated page=" + binderPage4);
                    liveSessionInteractorImpl.pagesById.put(binderPage4.getId(), binderPage4);
                    // New pages are appended, so this batch's pages end up at the tail of allPages
                    // in creation order.
                    liveSessionInteractorImpl.allPages.add(binderPage4);
                    Iterator it8 = liveSessionInteractorImpl.filePageEventListeners.iterator();
                    while (it8.hasNext()) {
                        ((LiveSessionInteractor.OnFilePageEventListener) it8.next()).onPageCreated(binderPage4);
                    }
                }
            }
            if (deletedPages.isEmpty()) {
                return;
            }
            Log.w("LiveSessionInteractorImpl", "onBinderPagesDeleted pages=" + deletedPages.size());
            // Listeners are copied so they may unregister themselves while being notified
            ArrayList listeners = new ArrayList();
            // The copy is taken once before the loop, so a listener added during notification is
            // not called for any page in this batch.
            listeners.addAll(liveSessionInteractorImpl.filePageEventListeners);
            Iterator it9 = deletedPages.iterator();
            while (it9.hasNext()) {
                BinderPage binderPage5 = (BinderPage) it9.next();
                Log.w("LiveSessionInteractorImpl", "onBinderPagesDeleted page=" + binderPage5);
                liveSessionInteractorImpl.postServerLog("LiveSessionInteractorImpl", "onBinderPagesDeleted page=" + binderPage5);
                liveSessionInteractorImpl.pagesById.remove(binderPage5.getId());
                // Removes the page from both caches before listeners run, keeping pagesById and
                // allPages in step as the creation loop does.
                liveSessionInteractorImpl.allPages.remove(binderPage5);
                Iterator it10 = listeners.iterator();
                while (it10.hasNext()) {
                    ((LiveSessionInteractor.OnFilePageEventListener) it10.next()).onPageDeleted(binderPage5);
                }
            }
        }
    }
}
