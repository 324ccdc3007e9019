/*
 * Turns the SDK subscription stream for a binder's files into BinderFile entities and change
 * notifications. onExecute handles the initial subscribe result: it builds one BinderFile per id
 * from the data array, caches each in the interactor's subFilesCache and returns the list to the
 * callback. onResponse handles later pushes: each record under files carries an id and operation,
 * is resolved against that same cache, and is sorted into per-kind lists reported to the
 * interactor's binderFileFolderCallback. Because UPDATE, DELETE and page records are applied only
 * to cached files, pushes for ids that were never cached are dropped.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BinderFileSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Owning interactor: its binderObject supplies the object id for every entity built here, its
     * subFilesCache is read and written, its currentFolder gates caching of new files, and its
     * binderFileFolderCallback receives push notifications.
     */
    public final BinderFileFolderInteractorImpl interactor;
    /**
     * Receives only the initial subscribe result from onExecute; onResponse never uses it.
     */
    public final Interactor.Callback callback;

    public BinderFileSubscribeListener(BinderFileFolderInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    /**
     * Initial subscribe result. A null response is only logged, so the caller gets neither
     * onCompleted nor onError.
     */
    @Override
    public final void onExecute(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse == null) {
            Log.w("BinderFileFolderInteractorImpl", "handleFilesResponse(), no response content!");
            return;
        }
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList<EntityBase> files = new ArrayList<>();
            // The data key holds a plain array of file id strings rather than objects; a missing
            // array gives an empty list instead of an error. For example ids a and b yield two
            // BinderFiles with those ids, both tagged with the binder's object id.
            String[] array = paramJsonResponse.stringArrayValueWithKey("data");
            if (array != null) {
                for (String id : array) {
                    BinderFile file = new BinderFile();
                    file.setId(id);
                    file.setObjectId(interactor.binderObject.getObjectId());
                    files.add(file);
                    // Put replaces any cached entry with the same id, so a repeated subscribe
                    // swaps in fresh BinderFile instances.
                    interactor.subFilesCache.put(id, file);
                }
            }
            // The list is delivered even when empty.
            if (this.callback != null) {
                this.callback.onCompleted(files);
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }

    /**
     * Push updates after subscribing. A non-success response reaches no callback at all here,
     * unlike onExecute.
     */
    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse == null) {
            Log.w("BinderFileFolderInteractorImpl", "handleFilesUpdate(), no response content!");
            return;
        }
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Six result lists stay null until their first item: arrayList1 added files,
            // arrayList2 deleted files, arrayList3 updated files, arrayList4 created pages,
            // arrayList5 updated pages, arrayList6 deleted pages; the null checks below therefore
            // cover both absence and emptiness.
            ArrayList arrayList1 = null, arrayList2 = null;
            ArrayList arrayList3 = null, arrayList4 = null;
            ArrayList arrayList5 = null, arrayList6 = null;
            JsonResponseData jsonResponseData = paramJsonResponse.getDatas();
            if (jsonResponseData != null) {
                // Each record carries id and operation, plus page_id for page operations; an
                // operation matching none of the branches is ignored.
                List<JsonResponseData> list = jsonResponseData.datasWithKey("files");
                if (list != null) {
                    Iterator<JsonResponseData> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        JsonResponseData data = iterator.next();
                        String id = data.stringValueWithKey("id");
                        String operation = data.stringValueWithKey("operation");
                        String pageId;
                        if ("ADD".equals(operation)) {
                            BinderFile file = this.interactor.subFilesCache.get(id);
                            // An ADD for an unknown id builds a new BinderFile that joins the
                            // cache only when it lies in the interactor's currentFolder, yet it is
                            // reported as created in either case.
                            if (file == null) {
                                file = new BinderFile();
                                file.setId(id);
                                file.setObjectId(this.interactor.binderObject.getObjectId());
                                if (file.isInFolder(this.interactor.currentFolder)) {
                                    this.interactor.subFilesCache.put(id, file);
                                }
                            }
                            if (arrayList1 == null) {
                                arrayList1 = new ArrayList();
                            }
                            arrayList1.add(file);
                        } else if ("UPDATE".equals(operation)) {
                            // UPDATE applies only to cached files and mutates the cached instance
                            // itself, so anyone holding that object sees the new status; the file
                            // is reported as updated even when no upload event is present.
                            BinderFile file = this.interactor.subFilesCache.get(id);
                            if (file != null) {
                                if (arrayList3 == null) {
                                    arrayList3 = new ArrayList<>();
                                }
                                arrayList3.add(file);
                                // Map the upload event onto the file's convert status
                                JsonResponseData event = data.dataWithKey("event");
                                // Only a FILE_UPLOAD event changes state: the upload_status value
                                // selects the convert status code stored on the file, and any
                                // other status or event name leaves the file as it was.
                                if (event != null && "FILE_UPLOAD".equals(event.stringValueWithKey("name"))) {
                                    String status = event.stringValueWithKey("upload_status");
                                    if ("UPLOADING".equals(status)) {
                                        // Progress is read as a double and narrowed to float; DONE
                                        // below stores 100.0f instead of reading it.
                                        float progress = (float) event.doubleValueWithKey("progress");
                                        file.setConvertStatus(10);
                                        file.setFileUploadProgress(progress);
                                    } else if ("DONE".equals(status)) {
                                        file.setConvertStatus(30);
                                        file.setFileUploadProgress(100.0f);
                                    } else if ("ERROR".equals(status)) {
                                        file.setConvertStatus(40);
                                    } else if ("CONVERT_INVALID_PASSWORD".equals(status)) {
                                        file.setConvertStatus(80);
                                    }
                                }
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE reports the cached file but leaves it in subFilesCache.
                            BinderFile file = this.interactor.subFilesCache.get(id);
                            if (file != null) {
                                if (arrayList2 == null) {
                                    arrayList2 = new ArrayList<>();
                                }
                                arrayList2.add(file);
                            }
                        } else if ("PAGE_CREATE".equals(operation)) {
                            // Page operations need the parent file id to be cached, but the file
                            // is not reported; a new BinderPage is built from page_id with the
                            // binder's object id, so each push delivers fresh page instances.
                            BinderFile file = this.interactor.subFilesCache.get(id);
                            if (file != null) {
                                if (arrayList4 == null) {
                                    arrayList4 = new ArrayList();
                                }
                                pageId = data.stringValueWithKey("page_id");
                                BinderPage page = new BinderPage();
                                page.setId(pageId);
                                page.setObjectId(this.interactor.binderObject.getObjectId());
                                arrayList4.add(page);
                            }
                        } else if ("PAGE_UPDATE".equals(operation)) {
                            BinderFile file = this.interactor.subFilesCache.get(id);
                            if (file != null) {
                                if (arrayList5 == null) {
                                    arrayList5 = new ArrayList();
                                }
                                pageId = data.stringValueWithKey("page_id");
                                BinderPage page = new BinderPage();
                                page.setId(pageId);
                                page.setObjectId(this.interactor.binderObject.getObjectId());
                                arrayList5.add(page);
                            }
                        } else if ("PAGE_DELETE".equals(operation)) {
                            BinderFile file = this.interactor.subFilesCache.get(id);
                            if (file != null) {
                                if (arrayList6 == null) {
                                    arrayList6 = new ArrayList();
                                }
                                pageId = data.stringValueWithKey("page_id");
                                BinderPage page = new BinderPage();
                                page.setId(pageId);
                                page.setObjectId(this.interactor.binderObject.getObjectId());
                                arrayList6.add(page);
                            }
                        }
                        data.hasKey("file_thumbnail_changed");
                        data.hasKey("page_thumbnail_changed");
                    }
                }
            }
            // Notifications go only to binderFileFolderCallback, in this fixed order: file order,
            // page order, files created, updated, deleted, then pages created, updated, deleted.
            // With no such callback the push is parsed and reported nowhere, though files cached
            // by ADD stay cached.
            if (this.interactor.binderFileFolderCallback != null) {
                // Order changes are signalled by key presence alone; the new order is not parsed
                // and onBinderFileOrderUpdated receives null.
                if (jsonResponseData != null && jsonResponseData.hasKey("file_order_update")) {
                    this.interactor.binderFileFolderCallback.onBinderFileOrderUpdated(null);
                }
                if (jsonResponseData != null && jsonResponseData.hasKey("page_order_update")) {
                    this.interactor.binderFileFolderCallback.onBinderPageOrderUpdated();
                }
                // Each notification fires only when at least one item of that kind arrived in this
                // push.
                if (arrayList1 != null && !arrayList1.isEmpty()) {
                    this.interactor.binderFileFolderCallback.onBinderFilesCreated(arrayList1);
                }
                if (arrayList3 != null && !arrayList3.isEmpty()) {
                    this.interactor.binderFileFolderCallback.onBinderFilesUpdated(arrayList3);
                }
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    this.interactor.binderFileFolderCallback.onBinderFilesDeleted(arrayList2);
                }
                if (arrayList4 != null && !arrayList4.isEmpty()) {
                    this.interactor.binderFileFolderCallback.onBinderPagesCreated(arrayList4);
                }
                if (arrayList5 != null && !arrayList5.isEmpty()) {
                    this.interactor.binderFileFolderCallback.onBinderPagesUpdated(arrayList5);
                }
                if (arrayList6 != null && !arrayList6.isEmpty()) {
                    this.interactor.binderFileFolderCallback.onBinderPagesDeleted(arrayList6);
                }
            }
        }
    }
}
