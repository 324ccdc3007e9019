/*
 * Presents one binder page as an image. It keeps the page and mirrors the page's elements and
 * their SVG tags in two maps keyed by element id, and it reacts to element, position-comment and
 * page events from a PageProfileInteractorImpl by updating an attached ImagePageView. initialize
 * must run before onViewCreate, because onViewCreate subscribes through the interactor that
 * initialize creates. Create, update and delete requests from the view check the network first.
 * They then take a regular or a signature route, chosen by element type and the annotation sign
 * stage, and pass callback objects that receive this presenter.
 */
package com.belrazo.binder.ui.page.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PageProfileInteractor;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.core.internal.SignElementCallback;
import com.belrazo.core.internal.UpdateElementCallback;
import com.belrazo.core.internal.SignatureDeleteCallback;
import com.belrazo.core.internal.UnassignSignatureCallback;
import com.belrazo.core.internal.DeleteElementCallback;
import com.belrazo.core.internal.ResourcePathCallback;
import com.belrazo.core.internal.ImageCommentsCallback;
import com.belrazo.core.internal.ImageElementsCallback;
import com.belrazo.core.internal.ImageDownloadListener;
import com.belrazo.core.internal.ImageBackgroundDownloadListener;
import com.belrazo.core.internal.SignatureElementCreateCallback;
import com.belrazo.core.internal.CreateElementCallback;
import com.belrazo.core.internal.UpdateSignatureElementCallback;
import com.belrazo.core.internal.SignElementOfflineCallback2;
import com.belrazo.core.internal.SignElementCompletionCallback;
import com.belrazo.core.internal.SignElementCallback3;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class ImagePagePresenterImpl implements ImagePagePresenter, PageProfileInteractor.OnBinderPageCallback {
    private static final String TAG = "ImagePagePresenter";
    /**
     * Null while no view is attached; most view calls here check for that, and events that arrive
     * without a view still update the maps.
     */
    public ImagePageView view;
    public PageProfileInteractorImpl interactor;
    public BinderPage page;
    public Context context;
    /**
     * Handed to the view, with the page rotation and GIF flag, whenever the page update redraws
     * the background.
     */
    public String backgroundPath;
    /**
     * Element id to element, as last reported by the interactor; requests look elements up here by
     * resName, so resName is the element id.
     */
    public HashMap<String, BinderPageElement> elements = new HashMap<>();
    /**
     * Element id to the last SVG tag that was forwarded to the view; used to hide updates that
     * leave the tag unchanged.
     */
    public final HashMap<String, String> svgTags = new HashMap<>();

    /**
     * When no view is attached, nothing happens, and the callback is not called either. Otherwise
     * the view shows an error and the callback gets the code with the resource name, which every
     * caller in this class passes as null.
     */
    public final void handleError(String resourceName, int errorCode, Interactor.Callback callback) {
        if (view != null) {
            // 3000: no network connection
            if (errorCode == 3000) {
                view.showNetworkError();
            } else {
                view.showGenericError();
            }
            if (callback != null) {
                callback.onError(errorCode, resourceName);
            }
        }
    }

    @Override
    public void cleanup() {
        if (interactor != null) {
            interactor.cleanup();
            interactor = null;
        }
        elements = null;
        context = null;
    }

    @Override
    public void onPageCommentsCreated(List<BinderComment> list) {

    }

    @Override
    public void onPageCommentsUpdated(List<BinderComment> list) {

    }

    @Override
    public void onPageCommentsDeleted(List<BinderComment> list) {

    }

    @Override
    public void onPageElementsCreated(List<BinderPageElement> list) {
        Log.i(TAG, "onPageElementsCreated called with: elements = {}", list);
        for (BinderPageElement pageElement : list) {
            elements.put(pageElement.getId(), pageElement);
            svgTags.put(pageElement.getId(), pageElement.getSvgTag());
        }
        if (view != null) {
            view.addElements(list);
        }
    }

    @Override
    public void onPageElementsUpdated(List<BinderPageElement> list) {
        Log.i(TAG, "onPageElementsUpdated called with: elements = {}", list);
        ArrayList<BinderPageElement> updatedElements = new ArrayList<>();
        for (BinderPageElement pageElement : list) {
            elements.put(pageElement.getId(), pageElement);
            if (svgTags.containsKey(pageElement.getId()) && svgTags.get(pageElement.getId())
                    .equals(pageElement.getSvgTag())) {
                Log.w(TAG, "onPageElementsUpdated: the element svg tag was not updated {}",
                        pageElement.getId());
            } else {
                updatedElements.add(pageElement);
                svgTags.put(pageElement.getId(), pageElement.getSvgTag());
            }
        }
        if (view != null && !updatedElements.isEmpty()) {
            view.updateElements(updatedElements);
        }
    }

    @Override
    public void onPageElementsDeleted(List<BinderPageElement> list) {
        Log.i(TAG, "onPageElementsDeleted called with: elements = {}", list);
        for (BinderPageElement pageElement : list) {
            elements.remove(pageElement.getId());
            svgTags.remove(pageElement.getId());
        }
        if (view != null) {
            view.deleteElements(list);
        }
    }

    @Override
    public void onPageActivitiesCreated(List<BinderFeed> list) {

    }

    @Override
    public void onPageActivitiesUpdated(List<BinderFeed> list) {

    }

    @Override
    public void onPageActivitiesDeleted(List<BinderFeed> list) {

    }

    @Override
    public void onPageUpdated() {
        // page type 0 is a whiteboard
        if (view != null && page.getType() != 0 && AnnotationDataMgr.getInstance().getSignStage() == 0) {
            view.showBackground(backgroundPath, (int) (page.getRotation() % 360), page.isGif(), false);
        }
    }

    @Override
    public void onPageVectorUpdated() {
    }

    @Override
    public void onPositionCommentsCreated(List<BinderPositionComment> list) {
        interactor.subscribePositionComments(new ImageCommentsCallback(this));
    }

    @Override
    public void onPositionCommentsDeleted(List<BinderPositionComment> list) {
        interactor.subscribePositionComments(new ImageCommentsCallback(this));
    }

    @Override
    public void onPositionCommentsUpdated(List<BinderPositionComment> list) {
        interactor.subscribePositionComments(new ImageCommentsCallback(this));
    }

    @Override
    public void onPageDeleted() {

    }

    @Override
    public void initialize(BinderPage binderPage) {
        page = binderPage;
        if (binderPage == null) {
            page = new BinderPage();
        }
        interactor = new PageProfileInteractorImpl();
        interactor.init(binderPage, this);
        interactor.subscribe();
    }

    @Override
    public void onViewCreate(ImagePageView view) {
        this.view = view;
        interactor.subscribeElements(new ImageElementsCallback(this));
        interactor.subscribePositionComments(new ImageCommentsCallback(this));
    }

    @Override
    public void onViewDestroy() {
        elements.clear();
        view = null;
    }

    @Override
    public void downloadBackgroundPath() {
        if (page.getType() == 0) {
            if (view != null) {
                view.showWhiteBoardBackground();
            }
        } else {
            if (!page.isGif()) {
                view.showProgress();
                page.downloadBackgroundPath(new ImageDownloadListener(this));
            } else if (isWifiConnected() || page.existOriginalImage() || page.getOriginalResource() == null || page.getOriginalResource().getContentLength() <= 2 * 1024 * 1024) {
                if (view != null) {
                    view.showPlayButton(false);
                }
                downloadOriginalPath();
            } else {
                if (view != null) {
                    view.showPlayButton(true);
                }
            }
        }
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Needs setContext to have run first. A device with no Wi-Fi network info counts as not
     * connected.
     */
    public boolean isWifiConnected() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null) {
            return wifi.isConnected();
        } else {
            return false;
        }
    }

    @Override
    public void createElement(String resName, String svgTag, int elementType, List<String> paths, List<String> names, Interactor.Callback<Void> callback) {
        Log.d(TAG, "createElement() called with: id = [" + resName + "], svgTag = [" + svgTag + "], elementType = [" + elementType + "], names = [" + paths + "], paths = [" + names + "]");
        if (!view.isNetworkAvailable()) {
            handleError(null, 3000, callback);
        } else if (SignUtils.isSignElement(elementType)) {
            UserObject assignee = new UserObject();
            if (AnnotationDataMgr.getInstance().getAssignee() != null) {
                assignee.setId(AnnotationDataMgr.getInstance().getAssignee().getId());
                assignee.setObjectId(AnnotationDataMgr.getInstance().getAssignee().getObjectId());
            }
            interactor.createSignatureElement(svgTag, elementType, new SignatureElementCreateCallback(this, resName, assignee, paths, svgTag, names, callback));
        } else {
            interactor.createElement(svgTag, elementType, paths, names, new CreateElementCallback(this, resName, callback));
        }
    }

    @Override
    public void deleteElement(String resName, int elementType, Interactor.Callback<Void> callback) {
        Log.i(TAG, "deleteElement() called with: id = {}, elementType = {}", resName, elementType);
        if (!view.isNetworkAvailable()) {
            handleError(null, 3000, callback);
        } else if (elements.containsKey(resName)) {
            if (SignUtils.isSignElement(elementType)) {
                // At sign stage 1 the signature element is unassigned instead of being deleted.
                if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                    interactor.unassignSignatureElement(elements.get(resName), new UnassignSignatureCallback(this, resName, callback));
                } else {
                    BinderPageElement binderPageElement = elements.get(resName);
                    // This local list shadows the field of the same name for the rest of the
                    // block; it wraps the single element, because the interactor deletes
                    // signatures as a list.
                    ArrayList<BinderPageElement> elements = new ArrayList<>(1);
                    elements.add(binderPageElement);
                    interactor.deleteSignatureElements(elements, new SignatureDeleteCallback(this, callback));
                }
            } else {
                interactor.deleteElement(elements.get(resName), new DeleteElementCallback(this, callback));
            }
        }
    }

    @Override
    public void getResourcePath(String resName, String svgTag, Interactor.Callback<String> callback) {
        Log.d(TAG, "fetchResourcePath() called with: id = [" + resName + "], name = [" + svgTag + "]");
        // The id must be in the element map.
        elements.get(resName).fetchResourcePath(svgTag, new ResourcePathCallback(callback));
    }

    @Override
    public void updateElement(String resName, String svgTag, int elementType, List<String> paths, List<String> names, Interactor.Callback<Void> callback) {
        Log.i(TAG, "updateElement() called with: id = {}, svgTag = {}, elementType = {}, names = {}, paths = {}", resName, svgTag, elementType, paths, names);
        if (!view.isNetworkAvailable()) {
            handleError(null, 3000, callback);
            return;
        }
        List<String> filterNames = new ArrayList<>();
        List<String> filterPaths = new ArrayList<>();
        if (names != null && !names.isEmpty() && paths != null && !paths.isEmpty()) {
            // Entries are walked by index through names and kept in pairs. An entry under
            // "binder.data" that is not in the SDK temp folder is dropped together with the entry
            // at the same index in paths. Each kept names entry goes to filterPaths, and its
            // paired paths entry goes to filterNames.
            for (ListIterator<String> iterator = names.listIterator(); iterator.hasNext(); ) {
                int index = iterator.nextIndex();
                String path = iterator.next();
                // skip resources already stored in the binder data folder, unless they are temporary
                if (path.contains("binder.data") && !path.contains(SdkFactory.getBinderSdk().getResourceTempFolder())) {
                    continue;
                }
                filterPaths.add(path);
                filterNames.add(paths.get(index));
            }
        }
        Log.i(TAG, "After remove unnecessary resources: updateElement called with: id = {}, svgTag = {}, names = {}, paths = {}", resName, svgTag, filterNames, filterPaths);
        if (SignUtils.isSignElement(elementType)) {
            if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                interactor.updateSignatureElement(elements.get(resName), svgTag, filterNames, filterPaths, new UpdateSignatureElementCallback(this, callback));
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                BinderSignatureElement signatureElement = (elements.get(resName)).toSignatureElement();
                signatureElement.setLocalSigned(AnnotationDataMgr.getInstance().isLocalSignStatus(resName));
                if (paths != null && paths.size() > 0) {
                    // A separate callback type is used when a file accompanies the signing and
                    // when it does not; stage 4 below follows the same split.
                    interactor.signElementOffline(signatureElement, svgTag, paths.get(0), names.get(0), new SignElementOfflineCallback2(this, signatureElement, callback));
                } else {
                    interactor.signElementOffline(signatureElement, svgTag, null, null, new SignElementCompletionCallback(this, callback));
                }
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                BinderSignatureElement signatureElement = (elements.get(resName)).toSignatureElement();
                signatureElement.setLocalSigned(AnnotationDataMgr.getInstance().isLocalSignStatus(resName));
                if (paths != null && paths.size() > 0) {
                    interactor.signElement(signatureElement, svgTag, paths.get(0), names.get(0), new SignElementCallback3(this, signatureElement, callback));
                } else {
                    interactor.signElement(signatureElement, svgTag, null, null, new SignElementCallback(this, callback));
                }
            }
        } else {
            interactor.updateElement(elements.get(resName), svgTag, filterNames, filterPaths, new UpdateElementCallback(this, callback));
        }
    }

    @Override
    public void downloadOriginalPath() {
        if (page == null) {
            return;
        }

        if (view != null) {
            view.showProgress();
        }
        page.downloadOriginalImage(new ImageBackgroundDownloadListener(this));
    }


}
