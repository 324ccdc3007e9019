/*
 * Keeps the profile interactor's tagMap in step with tag data from a binder SDK subscription.
 * onExecute takes a full list of tags and puts an MxTag, owned by the current user, for each
 * non-empty id. onResponse applies changes one tag at a time: DELETE removes the tag, ADD inserts
 * it only if absent, and UPDATE logs the stored tag and tells each registered profile callback.
 * Both methods ignore unsuccessful responses and responses without data.
 */
package com.belrazo.core.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TagSubscribeListener implements MxBinderSdk.OnSubscribeListener {
    public final MyProfileInteractorImpl interactor;

    public TagSubscribeListener(MyProfileInteractorImpl interactor) {
        this.interactor = interactor;
    }

    /**
     * The map is not cleared first, so tags missing from this list stay in tagMap, while an id
     * already present is replaced by a fresh MxTag.
     */
    @Override
    public void onExecute(JsonResponse response, String requestId) {
        if (!response.isRequestSuccess()) {
            return;
        }
        MyProfileInteractorImpl myProfileInteractorImpl = interactor;
        JsonResponseData responseData = response.getDatas();
        if (responseData == null) {
            return;
        }
        // The tags list is iterated without a null check, so the data must contain a tags entry.
        List<JsonResponseData> responseList = responseData.datasWithKey("tags");
        Iterator<JsonResponseData> _itr = responseList.iterator();
        while (_itr.hasNext()) {
            JsonResponseData _item = _itr.next();
            String _str = _item.stringValueWithKey("id");
            // Entries with an empty or missing id are skipped.
            if (TextUtils.isEmpty(_str)) continue;
            MxTag _tag = new MxTag();
            _tag.setId(_str);
            // Only the id and the owning user id are set here; the key and value are not.
            _tag.setObjectId(myProfileInteractorImpl.binderSdk.getUserId());
            myProfileInteractorImpl.tagMap.put(_str, _tag);
        }
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (!response.isRequestSuccess()) {
            return;
        }
        MyProfileInteractorImpl myProfileInteractorImpl = interactor;
        JsonResponseData responseData = response.getDatas();
        if (responseData == null) {
            return;
        }
        List<JsonResponseData> responseList = responseData.datasWithKey("tags");
        Iterator<JsonResponseData> _itr = responseList.iterator();
        while (_itr.hasNext()) {
            JsonResponseData _item = _itr.next();
            String _tId = _item.stringValueWithKey("id");
            // An operation other than DELETE, ADD or UPDATE, or a missing operation, leaves the
            // map unchanged and notifies no one.
            String _op = _item.stringValueWithKey("operation");
            if (!TextUtils.isEmpty(_tId)) {
                if ("DELETE".equals(_op)) {
                    MxTag _tag = (MxTag)myProfileInteractorImpl.tagMap.get(_tId);
                    if (_tag != null) {
                        // Deleting an id that is not in the map changes nothing.
                        myProfileInteractorImpl.tagMap.remove(_tId);
                        continue;
                    }
                    continue;
                }
                if ("ADD".equals(_op)) {
                    MxTag _tag = (MxTag)myProfileInteractorImpl.tagMap.get(_tId);
                    // An existing tag is kept as it is, so a repeated ADD for the same id does not
                    // replace it.
                    if (_tag == null) {
                        _tag = new MxTag();
                        String _id = myProfileInteractorImpl.binderSdk.getUserId();
                        _tag.setObjectId(_id);
                        _tag.setId(_tId);
                        myProfileInteractorImpl.tagMap.put(_tId, _tag);
                    }
                    continue;
                }
                if ("UPDATE".equals(_op)) {
                    MxTag _tag = (MxTag)myProfileInteractorImpl.tagMap.get(_tId);
                    // UPDATE for an unknown id is ignored; for a known id, this method only
                    // announces the stored tag and changes none of its fields.
                    if (_tag == null) {
                        continue;
                    }
                    StringBuilder _sb = new StringBuilder();
                    String _foo = "Tag update and current decice tag key is ";
                    _sb.append(_foo);
                    String _key = _tag.getKey();
                    _sb.append(_key);
                    _foo = "tag value is ";
                    _sb.append(_foo);
                    String _val = _tag.getValue();
                    _sb.append(_val);
                    String _ans = _sb.toString();
                    Log.i("MyProfileInteractorImpl", _ans);
                    // The callback list is walked under the interactor's lock, and its size is
                    // read once, so a callback must not add or remove entries while it runs.
                    synchronized (myProfileInteractorImpl) {
                        ArrayList callbacks = myProfileInteractorImpl.callbacks;
                        int size = callbacks.size();
                        for (int i = 0; i < size; i++) {
                            MyProfileInteractor.OnMyProfileCallback __item =
                                    (MyProfileInteractor.OnMyProfileCallback) callbacks.get(i);
                            __item.onTagUpdated(_tag);
                        }
                    }
                }
            }
        }
    }
}
