/*
 * Prepares the chat screen. It adds the chat fragment to the chat frame if the frame is empty,
 * then scrolls to a requested feed. It then takes at most one header action: a social splash
 * message for a non-customer in a social binder; else a customer splash message with an inset for
 * a non-customer whose binder has one; else, if the activity asks for a chat header, it loads the
 * chat members. Splash messages go to ChatHeaderRunnable on the UI thread, with a display time
 * taken from the org config.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import androidx.fragment.app.FragmentTransaction;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.sdk.chat.model.ChatDetail;


import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

import app.text.StringChecks;

public final class ChatFragmentSetupTask implements Runnable {
    public final MEPChatActivity activity;

    public ChatFragmentSetupTask(final MEPChatActivity meUtilChatActivity) {
        this.activity = meUtilChatActivity;
    }

    @Override
    public final void run() {
        // The fragment is added only when the frame is empty, so running this again does not stack
        // a second chat fragment. commitAllowingStateLoss lets the commit go through even after
        // the activity state has been saved, at the cost that the add may be lost on restore.
        if (this.activity.getSupportFragmentManager().findFragmentById(R.id.chat_frame) == null) {
            Fragment createChatFragment = this.activity.chatController.createChatFragment();
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.add(R.id.chat_frame, createChatFragment, null);
            beginTransaction.commitAllowingStateLoss();
        }

        // The scroll happens only when a feed id was supplied and a controller exists.
        if (!TextUtils.isEmpty(this.activity.feedId)) {
            if (this.activity.chatController != null) {
                this.activity.chatController.scrollToFeed(this.activity.feedId);
            }
        }

        if (!MyProfileUtil.isCustomer() && this.activity.binderConfig != null && this.activity.binderConfig.getData() != null && ChatUtils.isSocialBinder(this.activity.binderConfig)) {
            BinderConfigResponse.DataBean.SocialBean social = this.activity.binderConfig.getData().getSocial();
            if (social != null) {
                // The display time in seconds comes from the org config when it is positive, else
                // 8, and is multiplied by 1000 to get milliseconds. For example, a configured 5
                // gives 5000 ms, and 0 or a missing config gives 8000 ms.
                long delay = ((MEPAppConfig.getMasterDataBean() != null && MEPAppConfig.getMasterDataBean().getORG_CONFIG() != null && MEPAppConfig.getMasterDataBean().getORG_CONFIG().getSocialBinderSplashMessageTime() > 0)
                        ? MEPAppConfig.getMasterDataBean().getORG_CONFIG().getSocialBinderSplashMessageTime() : 8) * 1000l;
                String message = social.getSocialBinderSplashMessage();
                if (!StringChecks.isEmpty(message)) {
                    this.activity.runOnUiThread(new ChatHeaderRunnable(this.activity, delay, null, true, message));
                }
            }

        } else if (!MyProfileUtil.isCustomer() && this.activity.binderConfig != null && this.activity.binderConfig.getData() != null && !TextUtils.isEmpty(this.activity.binderConfig.getData().getCustomerBinderSplashMessage())) {
            String message = this.activity.binderConfig.getData().getCustomerBinderSplashMessage();
            // This uses the same rule with its own setting and a default of 30 seconds, so an
            // unset or zero value gives 30000 ms.
            long delay = ((MEPAppConfig.getMasterDataBean() != null && MEPAppConfig.getMasterDataBean().getORG_CONFIG() != null && MEPAppConfig.getMasterDataBean().getORG_CONFIG().getCustBinderSplashMessageTimeInSecMob() > 0)
                    ? MEPAppConfig.getMasterDataBean().getORG_CONFIG().getCustBinderSplashMessageTimeInSecMob() : 30) * 1000L;
            // The Rect is built as left 8, top 112, right 8, bottom 0 and passed to
            // ChatHeaderRunnable; the social branch passes null instead.
            Rect rect = new Rect(8, 112, 8, 0);
            if (!StringChecks.isEmpty(message)) {
                this.activity.runOnUiThread(new ChatHeaderRunnable(this.activity, delay, rect, true, message));
            }

        } else if (this.activity.showChatHeader) {
            // This branch is reached only when neither splash branch applies. Members are fetched
            // through getMembers, and ChatMembersCallback receives them along with the chat
            // detail.
            final ChatDetail chatDetail = this.activity.chat.getChatDetail();
            chatDetail.getMembers(new ChatMembersCallback(this.activity, chatDetail));
        }
    }
}
