/*
 * Drives a profile screen's status display. refreshUserInfo fetches user data through an
 * interactor that reports back to a ProfileUpdateCallback holding this presenter, and
 * applyTagColor colors the status button from two tag tables. initialize must run first to set the
 * context, status cache and API client. view is non-null only between onViewCreate and
 * onViewDestroy, so every view access here checks it for null.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.content.Context;
import android.graphics.Color;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.StatusCache;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

public final class ProfilePresenter implements MvpPresenter {
    public MEPApiInterface apiInterface;
    public Hashtable tagNames;
    public Hashtable tagColors;
    public Context context;
    public OutOfOfficeView view;
    public StatusCache profileSettings;


    /**
     * Progress is shown only for a forced refresh with a view attached, but the request is sent
     * either way. Its result reaches this presenter through the callback it is given.
     */
    public void refreshUserInfo(boolean isForceRefresh) {
        if (view != null && isForceRefresh) {
            view.showProgress();
        }

        MEPMyProfileInteractorImpl interactor = new MEPMyProfileInteractorImpl(MEPAppConfig.getContext());
        interactor.updateUserInfo(new ProfileUpdateCallback(this));
    }


    @Override
    public void cleanup() {
    }

    @Override
    public void initialize(Object p) {
        // The argument must be a Context, or this cast throws ClassCastException.
        context = (Context) p;
        Context appContext = MEPAppConfig.getContext();
        if (appContext != null) {
            new SecureDatabase(appContext);
        }
        Context dbContext = MEPAppConfig.getContext();
        if (dbContext != null) {
            new SecureDatabase(dbContext);
        }
        profileSettings = new StatusCache();
        apiInterface = ApiClientFactory.getApiInterface(context);
    }

    @Override
    public void onViewCreate(MvpView view) {
        this.view = (OutOfOfficeView) view;
    }

    @Override
    public void onViewDestroy() {
        view = null;
    }


    public void applyTagColor(String tagName) {

        // Every tag name is gathered first, then every color string, each in its own table's
        // iteration order. The name at position i is paired with the color at the same position i.
        Iterator it = tagNames.entrySet().iterator();
        ArrayList status_keys = new ArrayList();

        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();

            status_keys.add((String) pairs.getKey());
        }

        Iterator it2 = tagColors.entrySet().iterator();
        ArrayList colors_values = new ArrayList();

        while (it2.hasNext()) {
            Map.Entry pairs = (Map.Entry) it2.next();
            colors_values.add((String) pairs.getValue());
        }

        for (int i = 0; i < status_keys.size(); i++) {

            String status_key = (String) status_keys.get(i);
            // Matching ignores case, so tagName "away" matches a key "Away". The view must be a
            // ProfileFragment, and the paired value must be a string Color.parseColor accepts,
            // such as "#FF8800", or an IllegalArgumentException is thrown.
            if (status_key.equalsIgnoreCase(tagName)) {
                if (view != null) {
                    ((ProfileFragment) view).setButtonColor(
                            (String) colors_values.get(i));

                    ((ProfileFragment) view).statusButton.setTextColor(
                            Color.parseColor((String) colors_values.get(i)));
                }
            }
        }

    }
}
