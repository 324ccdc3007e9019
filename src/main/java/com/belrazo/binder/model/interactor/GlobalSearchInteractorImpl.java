/*
 * Runs global searches. Binder searches go to the server as SEARCH_BOARD requests. Contact,
 * business-contact and team searches are handed to other interactors, with contacts and teams
 * passed through filter objects that hold this instance, the keyword and the callback. The shorter
 * searchBinders overloads fill in defaults and end in the seven-argument form. containsIgnoreCase
 * is a static helper for case-insensitive substring checks.
 */
package com.belrazo.binder.model.interactor;

import android.text.TextUtils;

import com.google.android.gms.internal.places.a_2;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

public class GlobalSearchInteractorImpl implements GlobalSearchInteractor {

    private static final String TAG = "GlobalSearchInteractorImpl";

    public final HashMap<String, UserBinder> entries = new HashMap<>();
    public final MxBinderSdk binderSdk = SdkFactory.getBinderSdk();

    public GlobalSearchInteractorImpl() {
    }

    @Override
    public void searchBinders(String keyword, Callback<List<UserBinder>> callback) {
        // Defaults to paging from index 0 with a size of 100.
        searchBinders(keyword, 0, 100, callback);
    }

    @Override
    public void searchBusinessContacts(String keyword, Callback<List<BizGroupMember>> callback) {
        new BizGroupInteractorImpl().searchGroupMembers(null, keyword, 0, 200, callback);
    }

    @Override
    public void searchContacts(String keyword, Callback<List<UserContact>> callback) {
        UserContactsInteractor interactor = new UserContactsInteractorImpl();
        // A new contacts interactor is created and set up with the shared SDK on every call, so no
        // contact state carries over between searches.
        interactor.init(binderSdk, null);
        interactor.retrieveContacts(new GlobalSearchContactFilter(this, keyword, callback));
    }

    @Override
    public void searchTeams(String keyword, Callback<List<UserTeam>> callback) {
        new UserTeamsInteractorImpl().retrieveTeams(new TeamSearchFilter(this, keyword, callback));
    }

    /**
     * Returns false if either string is null or empty, so an empty keyword matches nothing.
     * Otherwise both strings are lower-cased with the default locale before the substring check,
     * so ("Project Alpha", "ALP") is true.
     */
    public static boolean containsIgnoreCase(String src, String what) {
        return !(TextUtils.isEmpty(src) || TextUtils.isEmpty(what))
                && src.toLowerCase().indexOf(what.toLowerCase()) != -1;
    }

    @Override
    public void searchBinders(String keyword, int fromIndex, int size,
            Callback<List<UserBinder>> callback) {
        // With times of 0 and type 0, none of from_time, to_time or the board-scope flags is sent.
        searchBinders(keyword, fromIndex, size, 0, 0, 0, callback);
    }

    @Override
    public void searchBinders(String keyword, int fromIndex, int size,
            long fromTime, long toTime, int type, Callback<List<UserBinder>> callback) {
        JsonRequest req = a_2.u("SEARCH_BOARD");
        // The search is addressed to the current user's id, not to a binder.
        req.setObjectId(binderSdk.getUserId());

        req.addDataItem("keyword", keyword);
        req.addDataItem("from_index", fromIndex);
        req.addDataItem("size", size);

        // Only positive times are sent, so 0 or a negative value leaves that bound out of the
        // request.
        if (fromTime > 0) {
            req.addDataItem("from_time", fromTime);
        }
        if (toTime > 0) {
            req.addDataItem("to_time", toTime);
        }
        // Type 1 adds old_boards and type 2 adds all_boards. Any other value adds neither flag.
        if (type == 1) {
            req.addDataItem("old_boards", Boolean.TRUE);
        } else if (type == 2) {
            req.addDataItem("all_boards", Boolean.TRUE);
        }

        Log.i(TAG, "searchBinders(), req={}", req);

        binderSdk.sendRequest(req, new GlobalSearchBoardsListener(this, callback));
    }
}
