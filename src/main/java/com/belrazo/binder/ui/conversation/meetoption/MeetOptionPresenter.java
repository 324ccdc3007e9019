/*
 * Presenter contract for the meet-options screen, typed to a MeetOptionView and a UserBinder,
 * adding startMeet with a topic, chosen contacts and a call flag.
 */
package com.belrazo.binder.ui.conversation.meetoption;

import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface MeetOptionPresenter extends MvpPresenter<MeetOptionView, UserBinder> {
    void startMeet(String topic, List<ContactItem> item, boolean isCall);

}
