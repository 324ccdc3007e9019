package com.belrazo.binder.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

/**
 * The chat SDK's home. Navigator sends it here to open a binder (ACTION_OPEN_BINDER, or
 * ACTION_OPEN_SEARCHED_BINDER from search) and to start a private chat; a binder is opened in
 * BinderActivity with the intent's extras, a new private chat once the core has made it.
 */
public class MainActivity extends MXActivity {

    public static final int REQUEST_CODE_DEFAULT = 0;
    public static final String ACTION_OPEN_BINDER = "com.belrazo.action.OPEN_BINDER";
    public static final String ACTION_OPEN_SEARCHED_BINDER = "com.belrazo.action.OPEN_SEARCHED_BINDER";
    public static final String ACTION_NEW_PRIVATE_CHAT = "com.belrazo.action.NEW_PRIVATE_CHAT";
    public static final String EXTRA_CATEGORY_SEQUENCE = "category_sequence";
    public static final String EXTRA_FROM_BILL = "from_bill";

    public static Intent createPrivateChatIntent(Context context, InviteesVO inviteesVO, Long categorySequence, boolean fromBill) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(ACTION_NEW_PRIVATE_CHAT);
        intent.putExtra(InviteesVO.KEY, inviteesVO);
        intent.putExtra(EXTRA_CATEGORY_SEQUENCE, categorySequence == null ? 0L : categorySequence);
        intent.putExtra(EXTRA_FROM_BILL, fromBill);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Opens the binder an OPEN_BINDER or OPEN_SEARCHED_BINDER intent names.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Intent open = null;
        if (ACTION_OPEN_BINDER.equals(intent.getAction())) {
            open = new Intent(this, BinderActivity.class);
            if (intent.getExtras() != null) {
                open.putExtras(intent.getExtras());
            }
        } else if (ACTION_OPEN_SEARCHED_BINDER.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            UserBinderVO vo = extras == null ? null : Parcels.unwrap(extras.getParcelable("searched_binder_vo"));
            if (vo != null) {
                open = new Intent(this, BinderActivity.class);
                open.putExtras(extras);
                open.putExtra("UserBinderVO", Parcels.wrap(vo));
            }
        } else if (ACTION_NEW_PRIVATE_CHAT.equals(intent.getAction()) && intent.getParcelableExtra(InviteesVO.KEY) != null) {
            // A new private chat with the invitees, opened once the core has made it.
            InteractorFactory.getInstance().makeUserBindersInteractor().startConversation(
                    (InviteesVO) intent.getParcelableExtra(InviteesVO.KEY), true, new Interactor.Callback<UserBinder>() {
                        @Override
                        public void onCompleted(UserBinder chat) {
                            UserBinderVO vo = new UserBinderVO();
                            vo.copyFrom(chat);
                            startActivity(new Intent(MainActivity.this, BinderActivity.class)
                                    .putExtra("UserBinderVO", Parcels.wrap(vo)));
                        }

                        @Override
                        public void onError(int errorCode, String message) {
                        }
                    });
        }
        if (open != null) {
            startActivity(open);
        }
    }
}
