/*
 * Keeps the binder interactor's signature-file cache in step with a subscription: onExecute
 * handles the initial listing and onResponse handles later change notices. The listing builds a
 * SignatureFile per returned id, caches it by id and hands the whole list to the request callback.
 * Change notices sort items by operation into created, updated and deleted groups, adjusting the
 * cache, and report each non-empty group to the interactor's signatureFileCallback rather than to
 * the request callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SignatureFilesResponseListener implements MxBinderSdk.OnSubscribeListener {

    public final BinderFileFolderInteractorImpl interactor;
    public final Interactor.Callback callback;

    public SignatureFilesResponseListener(BinderFileFolderInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onExecute(JsonResponse response, String jobID) {
        // A null response is logged and dropped, so the callback hears nothing in that case.
        if (response == null) {
            Log.w("BinderFileFolderInteractorImpl", "handleSignatureFilesResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The list starts empty, so a successful reply with no data or no signatures entry
            // completes the callback with an empty list, not null.
            List<SignatureFile> files = new ArrayList<>();
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                List<JsonResponseData> items = responseData.datasWithKey("signatures");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        SignatureFile file = new SignatureFile();
                        file.setId(id);
                        file.setObjectId(interactor.binderObject.getObjectId());
                        files.add(file);
                        // An id already in the cache is overwritten by the new object, so the
                        // cache and the returned list hold the same instances.
                        interactor.signatureFilesCache.put(id, file);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(files);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        if (response == null) {
            Log.w("BinderFileFolderInteractorImpl", "handleSignatureFilesUpdate(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The groups stay null until needed; a list is allocated only when an item of that
            // kind actually matches.
            List<SignatureFile> created = null;
            List<SignatureFile> updated = null;
            List<SignatureFile> deleted = null;
            JsonResponseData responseData = response.getDatas();
            if (responseData != null) {
                List<JsonResponseData> items = responseData.datasWithKey("signatures");
                if (items != null) {
                    for (JsonResponseData item : items) {
                        String id = item.stringValueWithKey("id");
                        // Items whose operation is not ADD, UPDATE or DELETE, including a missing
                        // one, are skipped.
                        String operation = item.stringValueWithKey("operation");
                        if ("ADD".equals(operation)) {
                            // ADD reuses a cached object when one exists, so listeners keep seeing
                            // the same instance, and reports it as created either way.
                            SignatureFile file = interactor.signatureFilesCache.get(id);
                            if (file == null) {
                                file = new SignatureFile();
                                file.setId(id);
                                file.setObjectId(interactor.binderObject.getObjectId());
                                interactor.signatureFilesCache.put(id, file);
                            }
                            if (created == null) {
                                created = new ArrayList<>();
                            }
                            created.add(file);
                        } else if ("UPDATE".equals(operation)) {
                            SignatureFile file = interactor.signatureFilesCache.get(id);
                            // UPDATE changes nothing on the cached object here; it only reports
                            // it, and ids not in the cache are ignored.
                            if (file != null) {
                                if (updated == null) {
                                    updated = new ArrayList<>();
                                }
                                updated.add(file);
                            }
                        } else if ("DELETE".equals(operation)) {
                            // DELETE removes the file from signatureFiles. Only
                            // cached ids are reported.
                            SignatureFile file = interactor.signatureFilesCache.remove(id);
                            if (file != null) {
                                if (deleted == null) {
                                    deleted = new ArrayList<>();
                                }
                                deleted.add(file);
                            }
                        }
                    }
                }
            }
            // Groups are reported in the order created, updated, deleted. With no
            // signatureFileCallback the cache is still updated but nobody is told. A change notice
            // whose code is not SUCCESS is ignored entirely.
            if (interactor.signatureFileCallback != null) {
                if (created != null && !created.isEmpty()) {
                    interactor.signatureFileCallback.onSignatureFilesCreated(created);
                }
                if (updated != null && !updated.isEmpty()) {
                    interactor.signatureFileCallback.onSignatureFilesUpdated(updated);
                }
                if (deleted != null && !deleted.isEmpty()) {
                    interactor.signatureFileCallback.onSignatureFilesDeleted(deleted);
                }
            }
        }
    }
}
