/*
 * Records the mention count on the search presenter and shows it on the view. The presenter's
 * loadLatch is counted down on success and on error alike.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class MentionsCountCallback implements Interactor.Callback {

    public final BinderSearchPresenterImpl owner;

    public MentionsCountCallback(BinderSearchPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Object o) {
        List result = (List) o;
        // A null list counts as zero mentions.
        if (result != null) {
            owner.mentionsCount = result.size();
        } else {
            owner.mentionsCount = 0;
        }
        // The count-down comes before the view update, and onError counts down as well, so a
        // failure still releases its count.
        owner.loadLatch.countDown();
        if (owner.view != null) {
            owner.view.showMentionsCount(owner.mentionsCount);
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.i("ta", "onError(), errorCode={}, message={}", errorCode, message);
        owner.loadLatch.countDown();
    }
}
