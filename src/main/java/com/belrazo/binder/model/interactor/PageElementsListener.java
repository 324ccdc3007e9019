/*
 * Keeps the page interactor's elements map of BinderPageElement objects, keyed by element id, in
 * step with the server's element list for one page. onExecute handles a full listing: it creates
 * an element for each uncached id and returns the elements named in that reply to the caller.
 * onResponse handles change entries tagged ADD, UPDATE or DELETE, edits the same map and reports
 * the affected elements to the interactor's pageCallback. Both paths share the map through the
 * interactor, so later updates refer to the instances handed out earlier.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PageElementsListener implements MxBinderSdk.OnSubscribeListener {
    /**
     * Supplies the shared elements map, the page whose object id new elements get, and the
     * pageCallback for updates.
     */
    public final PageProfileInteractorImpl pageInteractor;
    /**
     * Receives the listing result or error from onExecute; onResponse does not use it.
     */
    public final Interactor.Callback callback;

    public PageElementsListener(final PageProfileInteractorImpl interactor, final Interactor.Callback callback) {
        this.pageInteractor = interactor;
        this.callback = callback;
    }


    @Override
    public final void onExecute(JsonResponse response, String errMsg) {
        PageProfileInteractorImpl interactor = pageInteractor;
        Interactor.Callback callback = this.callback;
        // A null response is only logged; the callback is not called.
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handleElementsResponse(), no response content!");
            return;
        }
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Only elements named in this reply are returned, in reply order, unlike the map which
            // may hold more.
            ArrayList<BinderPageElement> elements = new ArrayList<BinderPageElement>();
            JsonResponseData datas = response.getDatas();
            // Missing data or a missing elements array yields an empty list, still delivered
            // through onCompleted.
            if (datas != null) {
                List<JsonResponseData> elementsDatas = datas.datasWithKey("elements");
                if (elementsDatas != null) {
                    for (JsonResponseData elementsData : elementsDatas) {
                        String id = elementsData.stringValueWithKey("id");
                        // A cached element is reused so each id maps to one instance across the
                        // listing and later updates.
                        BinderPageElement element = (BinderPageElement) interactor.elements.get(id);
                        if (element == null) {
                            element = new BinderPageElement();
                            element.setId(id);
                            element.setObjectId(interactor.page.getObjectId());
                            interactor.elements.put(id, element);
                        }
                        elements.add(element);
                    }
                }
            }
            if (callback != null) {
                callback.onCompleted(elements);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        PageProfileInteractorImpl interactor = pageInteractor;
        if (response == null) {
            Log.w("PageProfileInteractorImpl", "handleElementsUpdate(), no response content!");
            return;
        }
        // A failed update is neither logged nor reported.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            ArrayList<BinderPageElement> updatedElements = new ArrayList<BinderPageElement>();
            ArrayList<BinderPageElement> createdElements = new ArrayList<BinderPageElement>();
            ArrayList<BinderPageElement> deletedElements = new ArrayList<BinderPageElement>();
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                List<JsonResponseData> elementsDatas = datas.datasWithKey("elements");
                if (elementsDatas != null) {
                    for (JsonResponseData elementsData : elementsDatas) {
                        String id = elementsData.stringValueWithKey("id");
                        String operation = elementsData.stringValueWithKey("operation");
                        // ADD on an id already in the map reuses that element and still reports it
                        // as created.
                        if ("ADD".equals(operation)) {
                            BinderPageElement element = (BinderPageElement) interactor.elements.get(id);
                            if (element == null) {
                                element = new BinderPageElement();
                                element.setId(id);
                                element.setObjectId(interactor.page.getObjectId());
                                interactor.elements.put(id, element);
                            }
                            createdElements.add(element);
                        } else if ("UPDATE".equals(operation)) {
                            BinderPageElement element = (BinderPageElement) interactor.elements.get(id);
                            if (element != null) {
                                updatedElements.add(element);
                            }
                        } else if ("DELETE".equals(operation)) {
                            BinderPageElement element = (BinderPageElement) interactor.elements.remove(id);
                            if (element != null) {
                                deletedElements.add(element);
                            }
                        }
                    }
                }
            }
            // Example: entries x ADD, y UPDATE (cached), z DELETE (not cached) give created [x],
            // updated [y], deleted [], so onPageElementsCreated then onPageElementsUpdated fire.
            // Calls always run in created, updated, deleted order and only for non-empty lists;
            // without a pageCallback the map is still changed.
            if (interactor.pageCallback != null) {
                if (!createdElements.isEmpty()) {
                    interactor.pageCallback.onPageElementsCreated(createdElements);
                }
                if (!updatedElements.isEmpty()) {
                    interactor.pageCallback.onPageElementsUpdated(updatedElements);
                }
                if (!deletedElements.isEmpty()) {
                    interactor.pageCallback.onPageElementsDeleted(deletedElements);
                }
            }
        }
    }
}
