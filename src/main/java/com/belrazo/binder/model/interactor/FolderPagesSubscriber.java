/*
 * Turns server data about binder files and pages into BinderFile and BinderPage entities cached on
 * a PageViewInteractorImpl. onExecute handles a full listing: it flattens each file into its
 * pages, or into the file itself when it has none, and hands that list to the stored callback.
 * onResponse handles change notices: it sorts file operations ADD, UPDATE and DELETE and page
 * operations PAGE_CREATE, PAGE_UPDATE and PAGE_DELETE into lists by kind, then reports them
 * through the interactor's pageCallback. Both methods read and write the interactor's pendingPages
 * and pagesById caches, so updates act on the entity objects that onExecute cached.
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

public final class FolderPagesSubscriber implements MxBinderSdk.OnSubscribeListener {
    /**
     * Owner of the shared pendingPages and pagesById caches, the binder object whose id is stamped
     * on each new entity, and the pageCallback that onResponse reports to.
     */
    public final PageViewInteractorImpl interactor;
    /**
     * Receives the result of onExecute only; onResponse reports through the interactor's
     * pageCallback instead. May be null.
     */
    public final Interactor.Callback callback;

    public FolderPagesSubscriber(PageViewInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String traceId) {
        // With a null response only a warning is logged; no callback is reached.
        if(response == null) {
            Log.w("PageViewInteractorImpl", "handlePagesResponse(), no response content!");
        } else {
            if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                // A mixed list of BinderPage and BinderFile entries in server order. It stays
                // empty when the data or its files array is missing, and it is still delivered in
                // that case.
                ArrayList<EntityBase> pages = new ArrayList<>();
                JsonResponseData dataPkg = response.getDatas();
                if(dataPkg != null) {
                    List<JsonResponseData> filesPackage = dataPkg.datasWithKey("files");
                    if(null != filesPackage) {
                        for(JsonResponseData fileData : filesPackage) {
                            String fileId = fileData.stringValueWithKey("id");
                            // The cached file is reused, so later updates change the same object.
                            // A file seen for the first time is created, stamped with the binder's
                            // object id, and cached under its id.
                            BinderFile file = (BinderFile) this.interactor.pendingPages.get(fileId);
                            if(file == null) {
                                file = new BinderFile();
                                file.setId(fileId);
                                file.setObjectId(this.interactor.binderObject.getObjectId());
                                this.interactor.pendingPages.put(fileId, file);
                            }

                            // a file with pages contributes its pages, otherwise the file itself
                            List<JsonResponseData> pl = fileData.datasWithKey("pages");
                            if(pl != null && !pl.isEmpty()) {
                                Iterator var16 = pl.iterator();

                                while(var16.hasNext()) {
                                    JsonResponseData firstPageIndex = (JsonResponseData)var16.next();
                                    String pageId = firstPageIndex.stringValueWithKey("id");
                                    // Pages are looked up in pagesById and cached there the same
                                    // way, keyed by page id.
                                    BinderPage page = (BinderPage)this.interactor.pagesById.get(pageId);
                                    if(page == null) {
                                        page = new BinderPage();
                                        page.setId(pageId);
                                        page.setObjectId(this.interactor.binderObject.getObjectId());
                                        this.interactor.pagesById.put(pageId, page);
                                    }

                                    // Example: file A with pages p1 and p2, followed by file B
                                    // with an empty pages array, gives the list [p1, p2, B].
                                    pages.add(page);
                                }
                            } else {
                                pages.add(file);
                            }
                        }
                    }
                }

                if(this.callback != null) {
                    this.callback.onCompleted(pages);
                }
            } else if(this.callback != null) {
                // Any code type other than SUCCESS skips parsing and passes the server's error
                // code and description to the callback.
                this.callback.onError(response.getErrorCode(), response.getErrorDescription());
            }

        }
    }

    /**
     * Each entry's operation decides which list it joins. The lists are created only when first
     * needed, so an empty kind stays null and is not reported.
     */
    @Override
    public final void onResponse(JsonResponse response, String traceId) {
        if(response == null) {
            Log.w("PageViewInteractorImpl", "handlePagesResponse(), no response content!");
        } else {
            // Only SUCCESS replies are processed. Any other code type leads to no callback from
            // this method.
            if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                List<BinderFile> createdFiles = null;
                List<BinderFile> updatedFiles = null;
                List<BinderFile> deletedFiles = null;
                List<BinderPage> createdPages = null;
                List<BinderPage> updatedPages = null;
                List<BinderPage> deletedPages = null;
                JsonResponseData dataPkg = response.getDatas();
                if(dataPkg != null) {
                    List<JsonResponseData> filesPackage = dataPkg.datasWithKey("files");
                    if(null != filesPackage) {
                        for(JsonResponseData fileData : filesPackage) {
                            String fileId = fileData.stringValueWithKey("id");
                            String operation = fileData.stringValueWithKey("operation");
                            BinderFile file;
                            // ADD reuses a cached file when there is one. Unlike in onExecute, a
                            // newly built file is reported but not put into pendingPages.
                            if("ADD".equals(operation)) {
                                file = (BinderFile) this.interactor.pendingPages.get(fileId);
                                if(file == null) {
                                    file = new BinderFile();
                                    file.setId(fileId);
                                    file.setObjectId(this.interactor.binderObject.getObjectId());
                                }

                                if(createdFiles == null) {
                                    createdFiles = new ArrayList<>();
                                }

                                createdFiles.add(file);
                            } else if("UPDATE".equals(operation)) {
                                // UPDATE acts only on files already in pendingPages; entries with
                                // unknown ids are skipped.
                                file = (BinderFile)this.interactor.pendingPages.get(fileId);
                                if(file != null) {
                                    if(updatedFiles == null) {
                                        updatedFiles = new ArrayList<>();
                                    }

                                    updatedFiles.add(file);
                                    // Only a FILE_UPLOAD event changes the file, and its
                                    // upload_status picks the convert status. Example: UPLOADING
                                    // with progress 42.5 sets status 10 and progress 42.5f. DONE
                                    // sets 30 and progress 100, ERROR sets 40,
                                    // CONVERT_INVALID_PASSWORD sets 80, and any other status
                                    // changes nothing.
                                    JsonResponseData pl = fileData.dataWithKey("event");
                                    if(pl != null) {
                                        String name = pl.stringValueWithKey("name");
                                        if("FILE_UPLOAD".equals(name)) {
                                            String pages = pl.stringValueWithKey("upload_status");
                                            if("UPLOADING".equals(pages)) {
                                                // progress is read as a double and narrowed to
                                                // float.
                                                float pageId = (float)pl.doubleValueWithKey("progress");
                                                file.setConvertStatus(10);
                                                file.setFileUploadProgress(pageId);
                                            } else if("DONE".equals(pages)) {
                                                file.setConvertStatus(30);
                                                file.setFileUploadProgress(100.0F);
                                            } else if("ERROR".equals(pages)) {
                                                file.setConvertStatus(40);
                                            } else if("CONVERT_INVALID_PASSWORD".equals(pages)) {
                                                file.setConvertStatus(80);
                                            }
                                        }
                                    }
                                }
                            } else if("DELETE".equals(operation)) {
                                // remove takes the file out of the cache and returns it in one
                                // step. A deleted file is therefore reported once, and later
                                // UPDATE entries for that id are skipped.
                                file = (BinderFile)this.interactor.pendingPages.remove(fileId);
                                if(file != null) {
                                    if(deletedFiles == null) {
                                        deletedFiles = new ArrayList<>();
                                    }

                                    deletedFiles.add(file);
                                }
                            } else {
                                // Page operations read their id from page_id rather than id.
                                // Operations not recognised here fall through with no effect.
                                BinderPage page;
                                if("PAGE_CREATE".equals(operation)) {
                                    String pageId1 = fileData.stringValueWithKey("page_id");
                                    // As with ADD, a page created here is reported but not cached
                                    // in pagesById.
                                    page = (BinderPage)this.interactor.pagesById.get(pageId1);
                                    if(page == null) {
                                        page = new BinderPage();
                                        page.setId(pageId1);
                                        page.setObjectId(this.interactor.binderObject.getObjectId());
                                    }

                                    if(createdPages == null) {
                                        createdPages = new ArrayList<>();
                                    }

                                    createdPages.add(page);
                                } else if("PAGE_UPDATE".equals(operation)) {
                                    String pageId2 = fileData.stringValueWithKey("page_id");
                                    page = (BinderPage)this.interactor.pagesById.get(pageId2);
                                    if(page != null) {
                                        if(updatedPages == null) {
                                            updatedPages = new ArrayList<>();
                                        }

                                        updatedPages.add(page);
                                    }
                                } else if("PAGE_DELETE".equals(operation)) {
                                    String pageId3 = fileData.stringValueWithKey("page_id");
                                    // The page is removed from pagesById as it is reported, so a
                                    // repeated PAGE_DELETE finds nothing to report.
                                    page = (BinderPage)this.interactor.pagesById.remove(pageId3);
                                    if(page != null) {
                                        if(deletedPages == null) {
                                            deletedPages = new ArrayList<>();
                                        }

                                        deletedPages.add(page);
                                    }
                                }
                            }

                            if(fileData.hasKey("file_thumbnail_changed")) {
                                ;
                            }

                            if(fileData.hasKey("page_thumbnail_changed")) {
                                ;
                            }
                        }
                    }
                }

                // Nothing is reported when there is no pageCallback, and the built lists are then
                // discarded.
                if(this.interactor.pageCallback != null) {
                    // Order notices come first, then created, updated and deleted files, then
                    // pages in the same order. Each list is reported only when it is non-empty.
                    if(dataPkg != null && dataPkg.hasKey("file_order_update")) {
                        // null is passed, because nothing from this reply is handed over with the
                        // file-order notice.
                        this.interactor.pageCallback.onBinderFileOrderUpdated(null);
                    }

                    if(dataPkg != null && dataPkg.hasKey("page_order_update")) {
                        this.interactor.pageCallback.onBinderPageOrderUpdated();
                    }

                    if(createdFiles != null && !createdFiles.isEmpty()) {
                        this.interactor.pageCallback.onBinderFilesCreated(createdFiles);
                    }

                    if(updatedFiles != null && !updatedFiles.isEmpty()) {
                        this.interactor.pageCallback.onBinderFilesUpdated(updatedFiles);
                    }

                    if(deletedFiles != null && !deletedFiles.isEmpty()) {
                        this.interactor.pageCallback.onBinderFilesDeleted(deletedFiles);
                    }

                    if(createdPages != null && !createdPages.isEmpty()) {
                        this.interactor.pageCallback.onBinderPagesCreated(createdPages);
                    }

                    if(updatedPages != null && !updatedPages.isEmpty()) {
                        this.interactor.pageCallback.onBinderPagesUpdated(updatedPages);
                    }

                    if(deletedPages != null && !deletedPages.isEmpty()) {
                        this.interactor.pageCallback.onBinderPagesDeleted(deletedPages);
                    }
                }
            }

        }
    }
}
