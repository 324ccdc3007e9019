/*
 * Presenter that creates web clip files in a binder. initialize registers it on the event bus and,
 * for a non-null UserBinder model, builds a BinderObject for that binder and a
 * FileImportInteractorImpl bound to it. The create methods then pass requests to that interactor,
 * with result callbacks that hold this presenter. cleanup unregisters it from the bus.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.webclip.WebClipPresenter;
import com.belrazo.util.Log;

public final class WebClipPresenterImpl extends MvpPresenterBase<MvpView, Object>
        implements WebClipPresenter 
{
    public static final int NO_FLAG = 0;
    /**
     * Stays null until initialize gets a non-null binder; both create methods check it and only
     * log when it is missing.
     */
    public FileImportInteractorImpl importInteractor;
    public BinderObject binderObject;

    @Override
    public final void initialize(Object model) 
    {

        // model must be a UserBinder or null; any other type throws ClassCastException.
        UserBinder binder = (UserBinder)model;
        // Registration comes before the null check, so even a null model leaves the presenter
        // registered until cleanup.
        BusProvider.getInstance().register(this);
        if (binder == null) 
        {
            return ;
        }
        // create
        binderObject = new BinderObject();
        // Only the binder id is copied into the new BinderObject.
        binderObject.setObjectId(binder.getBinderId());

        importInteractor = new FileImportInteractorImpl();
        importInteractor.init(binderObject);
    }

    @Override
    public final void onViewCreate(MvpView view) 
    {
        super.onViewCreate(view);
    }

    @Override
    public final void cleanup() 
    {
        super.cleanup();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public final void createUrlFile(String descriptionUrl, BinderFolder targetFolder, String fileTitle)
    {
        // Covers initialize having got a null model or not having run yet.
        if (importInteractor == null)
        {
            Log.e("y61", "createUrlFile mInteractor is null");
            return;
        }
        if (app.text.StringChecks.isEmpty(descriptionUrl))
        {
            Log.w("y61", "createUrlFile(), <url> must not be empty!");
            return;
        }
        // UrlFileCallback holds this presenter so that it can handle the result.
        importInteractor.createUrlFile(targetFolder, descriptionUrl, null, false, new UrlFileCallback(this));
    }

    @Override
    public final void createImageFile(BinderFolder targetFolder, String fileName, String localPath, long nPageWidth, long nPageHeight, String restSrc, String path) {
        if (importInteractor == null)
        {
            Log.e("y61", "createImageFile mInteractor is null");
            return;
        }
        // The other arguments are passed through unchecked, unlike the URL check in createUrlFile.
        importInteractor.createImageFile(targetFolder, fileName, localPath, nPageWidth, nPageHeight, restSrc, path, false, 
            new CreateImageFileCallback2(this));
    }
}
