/*
 * Hosts one customer home fragment in the root view and passes launch and later intents to it.
 * onCreate reuses a restored fragment or builds a new one, registers with the event bus, sets the
 * chat list filter and, when a valid branding color is configured, applies it through the client
 * delegate. onDestroy unregisters from the bus. Bus events and new intents then act on the
 * fragment held in chatFragment.
 */
package com.ixratix.customer.home;

import helper.FragmentHelper;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.ToolKit;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.ChatListFilter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter.CustomerHomeFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ActivitiesUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;

public class HomeActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    public CustomerHomeFragment chatFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is already finishing, this returns before any layout, bus registration
        // or fragment setup, so chatFragment stays null and onDestroy's unregister runs inside a
        // try.
        if (isFinishing()) {
            Log.w("HomeActivity", "finish in onCreate()");
            return;
        }
        super.setContentView(R.layout.activity_home);

        // Registration is what lets onLogoutEvent receive ActionEvents; it is undone in onDestroy.
        BusProvider.getInstance().register(this);

        ConstraintLayout rootLayout = (ConstraintLayout) findViewById(R.id.root_view);
        // A fragment restored by the fragment manager is reused; otherwise a fragment is built
        // from the launch intent's extras.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CustomerHomeFragment) {
            chatFragment = (CustomerHomeFragment) getSupportFragmentManager().findFragmentById(R.id.root_view);
        }
        if (chatFragment == null) {
            chatFragment = new CustomerHomeFragment();
            chatFragment.setArguments(getIntent().getExtras());
        }
        FragmentManager fm = getSupportFragmentManager();
        // add the home fragment only on first creation
        if (savedInstanceState == null) {
            // Skipped after recreation because the fragment manager restores its fragments itself;
            // adding here again would put a second instance in the root view.
            a_2 fragmentTransaction = FragmentHelper.beginTransaction(fm, fm);
            fragmentTransaction.d(R.id.root_view, chatFragment, null, 1);
            fragmentTransaction.l(true, true);
        }
        ToolKit.setSelectChatsFilter(new ChatListFilter());
        // Branding is left untouched when there is no client delegate or the configured color
        // equals ConfigUtils.INVALID_COLOR.
        if(ChatClient.getClientDelegate() != null && ConfigUtils.getBrandingColor() != ConfigUtils.INVALID_COLOR){
            ChatClient.getClientDelegate().getAppearanceManager().getBrandingColorAppearance().setBrandingColor(ConfigUtils.getBrandingColor());
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            Log.e("HomeActivity", "unregister error");
        }
    }


    @Subscribe
    public void onLogoutEvent(ActionEvent event) {
        // Only id 170 acts: every Belrazo activity is finished, the profile interactor singleton
        // is released, then this activity finishes.
        if (event.getId() == 170) {
            ActivitiesUtils.finishAllBelrazoActivities(this);
            MyProfileInteractorImpl.getInstance().release();
            finish();
        }
    }
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // chatFragment can be null after an early return in onCreate; a missing bundle or a null
        // or empty chat_id is ignored, otherwise that chat opens with the whole bundle.
        if (chatFragment != null) {
            Bundle bd = intent.getExtras();
            if (bd != null) {
                String chatId = bd.getString("chat_id");
                if (StringUtils.isNotEmpty(chatId)) {
                    chatFragment.openBinderById(chatId, 0, bd);
                }
            }
        }
    }

}
