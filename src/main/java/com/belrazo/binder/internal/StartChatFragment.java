/*
 * Asks whether to start a private chat with one user and starts it through a StartChatPresenter.
 * onCreate reads an EntityVO from the "vo" argument, keeps a UserObject built from its ids, and
 * initializes a new presenter with the vo. onViewCreated then looks up the avatar and prompt
 * views, wires the start button and attaches this fragment to the presenter as its view. Through
 * the StartChatView methods, initViews fills the avatar and prompt, and startConversation opens
 * the new private chat. So onCreate must run before onViewCreated for the presenter to exist.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.contacts.StartChatPresenter;
import com.belrazo.binder.ui.contacts.StartChatView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import org.parceler.Parcels;

public class StartChatFragment extends MvpFragment<StartChatPresenter> implements
        StartChatView, View.OnClickListener, SimpleBarConfigurationFactory {

    public MXAvatarImageView avatarView;
    public TextView infoText;
    public UserObject user;

    /**
     * The landscape flag is ignored; every call returns a new UserProfileBarConfiguration bound to
     * this fragment.
     */
    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new UserProfileBarConfiguration(this);
    }

    @Override
    public final void initViews(UserObject user) {
        // With a null user, only the default avatar is shown and the prompt text keeps whatever
        // the layout gave it.
        if (null == user) {
            avatarView.loadAvatarPicture(R.drawable.user_default_avatar, null, null);
        } else {
            String photoUrl4x = user.getPicture4x();
            // Both branches pass the user's initials. Without a 4x picture URL, the photo argument
            // is null, so only the default drawable and the initials reach the avatar.
            if (TextUtils.isEmpty(photoUrl4x)) {
                final String initials = UserNameUtil.getInitials(user);
                avatarView.loadAvatarPicture(R.drawable.user_default_avatar, null, initials);
            } else {
                final String initials = UserNameUtil.getInitials(user);
                avatarView.loadAvatarPicture(R.drawable.user_default_avatar, photoUrl4x, initials);
            }
            // The prompt is built from a string resource formatted with the user's display name.
            infoText.setText(getString(R.string.do_you_want_to_start_chatting_with_x_now,
                    UserNameUtil.getDisplayName(user)));
        }
    }

    /**
     * Only start_chat_btn is registered with this listener in this class. Clicks on btn_right_text
     * or btn_left_text arrive here only if other code sets this fragment as their listener.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.IdResources.start_chat_btn) {
            if (mPresenter != null) {
                mPresenter.startChat();
            }
        } else if (id == R.IdResources.btn_right_text) {
            // The right text button tears down the adaptive UI for the host activity, while the
            // left one pops just this fragment.
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.IdResources.btn_left_text) {
            UIDevice.popFragment(getActivity());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EntityVO vo = null;
        // With no arguments, vo and user stay null, and the presenter is still created and
        // initialized with null.
        if (getArguments() != null) {
            vo = Parcels.unwrap(getArguments().getParcelable("vo"));
        }
        if (vo != null) {
            // user keeps only the object id and item id taken from the vo.
            user = new UserObject(vo.getObjectId(), vo.getItemId());
        }
        mPresenter = new StartChatPresenterImpl();
        mPresenter.initialize(vo);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_start_chat, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up before onViewCreate(this), so avatarView and infoText are
        // already set when the presenter receives this view.
        super.onViewCreated(view, savedInstanceState);
        avatarView = (MXAvatarImageView) view.findViewById(R.IdResources.user_avatar);
        infoText = (TextView) view.findViewById(R.IdResources.info_tv);
        view.findViewById(R.IdResources.start_chat_btn).setOnClickListener(this);
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    /**
     * userProfile is ignored; navigation uses only the invitees in vo.
     */
    @Override
    public final void startConversation(InviteesVO vo, UserObject userProfile) {
        Navigator.navigateToNewPrivateChat(getActivity(), vo);
    }

}
