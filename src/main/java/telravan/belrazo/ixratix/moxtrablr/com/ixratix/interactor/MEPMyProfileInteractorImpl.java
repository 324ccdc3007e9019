package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.text.StringChecks;
import app.text.TextMatcher;

import com.ixratix.customer.home.HomeActivity;
import com.belrazo.binder.ui.common.LocaleManager;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;
import java.util.Locale;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.EmptyContainerActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.ChatUnlinkListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.ProfileUpdateCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.MainNavigationCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.handlers.MasterDataCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.notification.GcmRegistrationService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ActivitiesUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.IpAddressFinder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.CalendarFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Logout;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateUserDetailsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

import retrofit2.Call;

public class MEPMyProfileInteractorImpl implements MEPMyProfileInteractor {
    public final Context context;
    public boolean mepSdkUnlinked = false;

    public MEPMyProfileInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void show(Context context) {

        if (!ChatClient.isLinked()) {
            // The link state is queried again but its result is not used.
            ChatClient.isLinked();
            return;
        }
        if (context != null) {
            boolean multiStack = false;
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                multiStack = bundle.getBoolean("multi_stack_mode");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (multiStack) {
                ((Activity) context).moveTaskToBack(true);
            } else {
                ActivitiesUtils.bringAllBelrazoUIToFront(context);
            }
        }

    }

    @Override
    public void show() {
        if (!ChatClient.isLinked()) {
            // The link state is queried again but its result is not used.
            ChatClient.isLinked();
            return;
        }
        Navigator.navigateToMain(context);
    }

    @Override
    public void hide() {
    }

    @Override
    public void hide(Class<? extends Activity> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showCalendarView(long timestamp) {

        if(!ChatClient.isLinked()) {
            // The link state is queried again but its result is not used.
            ChatClient.isLinked();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_open_date_view", true);
        if (timestamp > 0) {
            bundle.putLong("extra_jump_to_date_timestamp", timestamp);
        }
        bundle.putInt("launch_mode", Intent.FLAG_ACTIVITY_NEW_TASK);
        EmptyContainerActivity.launch(context, bundle, CalendarFragment.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showTimeline() {
        if(!ChatClient.isLinked()) {
            // The link state is queried again but its result is not used.
            ChatClient.isLinked();
            return;
        }
        Navigator.navigateToMain(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changeLanguage(String iso) {
        changeLanguage(iso, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void logout(MEPInteractor.Callback<Boolean> callback) {
        if (ChatClient.isLinked()) {
            ChatClient.unlink(new ErrorMappingCallback(callback));
        } else if (callback != null) {
            callback.onCompleted(true);
        }
    }

    public void changeLanguage(String iso, boolean notify) {
        Users user = MEPAppConfig.getCurrentUser();
        String oldLocale = null;
        if (user != null) {
            oldLocale = user.getLocale();
        }
        if (!StringChecks.isEmpty(iso)
                && (TextMatcher.CASE_SENSITIVE.startsWith(iso, "en") || TextMatcher.CASE_SENSITIVE.startsWith(iso, "zh"))) {
            if (!TextMatcher.CASE_SENSITIVE.contentEquals(oldLocale, iso) && isBelrazoLinked()) {
                String localeStr = "en";
                if (iso.equalsIgnoreCase("zh_CN") || iso.equalsIgnoreCase("zh-Hans")) {
                    localeStr = "zh_cn";
                } else if (iso.equalsIgnoreCase("zh_TW") || iso.equalsIgnoreCase("zh-Hant")) {
                    localeStr = "zh_tw";
                }
                final String language = localeStr;
                Users users = MEPAppConfig.getCurrentUser();
                if (users == null) {
                    return;
                }
                MEPApiInterface profileApi = ApiClientFactory.create(context);
                UpdateUserDetailsRequest userParam = new UpdateUserDetailsRequest();
                userParam.setLocale(language);
                userParam.setUnique_id(users.getUnique_id());
                userParam.setUser_id(users.getUser_id());

                Call loginSession = profileApi.updateUserDetails(userParam);
                loginSession.enqueue(new ProfileUpdateCallback(this, notify));
            }
        } else {
            iso = oldLocale;
        }

        try {
            // Resetting the timestamp makes the master data be reloaded for the new locale.
            if (MEPAppConfig.getContext() != null) {
                MEPAppConfig.setMasterDataLastUpdateStamp(0);
                PreferenceManager.setISO(MEPAppConfig.getContext(), iso);
                Locale locale = BaseActivity.getLocale(iso);
                LocaleManager.setNewLocale(MEPAppConfig.getContext(), locale.getLanguage(), locale.getCountry());
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateUserInfo() {
        updateUserInfo(null);
    }

    public void updateUserInfo(final MEPInteractor.Callback<Void> callback) {

        MEPApiInterface api = ApiClientFactory.create(context);
        Call userDetails =api.getUserDetails(PreferenceManager.getSamlAdSecurityGroupValue(context));
        userDetails.enqueue(new UserDetailsCallback(callback));



    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateDeviceToken(String token) {
        if(ChatClient.isLinked()){
            ChatClient.getClientDelegate().getNotificationManager().setNotificationDeviceToken(token);
        }
    }


    @Override
    public void setupPNS() {
        try {
            Context appContext = context.getApplicationContext();
            Intent intent = new Intent(appContext, GcmRegistrationService.class);
            context.startService(intent);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public MEPInteractor.Callback xButtonCallback;
    public MEPInteractor.Callback sessionExpireCallback;

    public void clickXButton(MEPInteractor.Callback<ApiCallback<Boolean>> callback) {
        this.xButtonCallback = callback;
    }

    @Override
    public void hideX() {
        if (xButtonCallback != null) {
            xButtonCallback.onCompleted(null);
        }
    }

    @Override
    public boolean isMEPSDKLinked() {
        return  !mepSdkUnlinked;
    }

    @Override
    public boolean isBelrazoLinked() {
        return ChatClient.isLinked();
    }

    @Override
    public long getLastActiveTimestampForuser() {
        if (LiveMeetManager.isMeetInProgress()) {
            return System.currentTimeMillis();
        }
        long ts_user = 0;
        try {
            ts_user = PreferenceManager.getLastActiveTimeStampOfUser(MEPAppConfig.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ts_user = Math.max(ts_user, 0);
        return ts_user;
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void getUnreadMessageCount(final MEPInteractor.Callback<Integer> callback) {
        ChatClientDelegate delegate = ChatClient.getClientDelegate();
        if(delegate == null) {
            if(callback != null) {
                callback.onCompleted(0);
            }
            return; // since ChatClient is not initialized yet.

        }
        int totalUnreadCount = 0;
        BaseRepo<Chat> chatRepo = delegate.createChatRepo();

        List<Chat> list = chatRepo.getList();

        if (list != null && !list.isEmpty()) {
            for (Chat chat : list) {
                totalUnreadCount += chat.getUnreadFeedCount();
            }
        }
        if (callback != null) {
            callback.onCompleted(totalUnreadCount);
        }

        // Do not forget to release the chat repo.
        chatRepo.cleanup();
    }

    @Override
    public void openBinderFromRelationship(int index) {
        Users users = MEPAppConfig.getCurrentUser();
        if (users == null) {
            return;
        }
        List<Users.Relationship> relationshipList = users.getRelationship();
        if (relationshipList == null || relationshipList.isEmpty()) {
            return;
        }
        if (index >= relationshipList.size()) {
            index = relationshipList.size() - 1;
        }
        Users.Relationship relationship = relationshipList.get(index);

        boolean hasInstruction = false;
        boolean hasService = false;

        if(relationship.isIs_instructions_appl()) {
            hasInstruction = PreferenceManager.getACLFUN79(MEPAppConfig.getContext());
        }
        if(relationship.isIs_services_appl()) {
            hasService = PreferenceManager.getACLFUN94(MEPAppConfig.getContext());
        }

        String rmUserUniqueId = relationship.getUnique_id();

        Bundle extras = new Bundle();
        extras.putBoolean("has_instruction_tab", hasInstruction);
        extras.putBoolean("has_service_tab", hasService);
        extras.putBoolean("show_chat_header", true);
        extras.putBoolean("open_from_customer_side", true);

        if (!StringChecks.isEmpty(rmUserUniqueId)) {
            extras.putString("rm_unique_id", rmUserUniqueId);
        }

        extras.putSerializable("relationship_data", relationship);
        String binderId = relationship.binder_id;
        MEPChatActivity.startWithBinderIdAndExtras(context, extras, binderId);
    }

    @Override
    public void showCustomerView() {
        if(!ChatClient.isLinked()) {
            // The link state is queried again but its result is not used.
            ChatClient.isLinked();
            return;
        }
        Navigator.putActivity(Navigator.MEP_MAIN_ACTIVITY, HomeActivity.class);
        if (System.currentTimeMillis() - MEPAppConfig.getMasterDataLastUpdateStamp() > 1000 * 60) {
            MainNavigationCallback callback = new MainNavigationCallback(this);

            String language;
            String iso = PreferenceManager.getISO(context, "en");
            language = iso;
            MEPApiInterface profileApi = ApiClientFactory.create(context);

            Call masterDataCall = profileApi.getMasterData(language);
            masterDataCall.enqueue(new MasterDataCallback(callback));
        } else {
            Navigator.navigateToMain(context);
        }
    }

    @Override
    public boolean logoutMEPWithUnlink(final MEPInteractor.Callback<Object> unlinkcallBack) {
        try {
            Logout logOutData = new Logout();
            Logout.LogoutRequest req = logOutData.new LogoutRequest();
            req.setAccesstoken(PreferenceManager.getToken(MEPAppConfig.getContext()));
            req.setIsadmin("N");
            req.setPlatform("android");

            req.setUid(PreferenceManager.getUniqueId(MEPAppConfig.getContext()));
            req.setIp(IpAddressFinder.getLocalIpAddress());
            req.setSkip_token_revoke("Y");

            MEPApiInterface profileApi = ApiClientFactory.create(MEPAppConfig.getContext(), null);
            Call loginSession = profileApi.getLogoutResponse(req);
            loginSession.enqueue(new LogoutCallback(this, unlinkcallBack));

        } catch (Exception e) {
            e.printStackTrace();
            ChatClient.unlink(new ChatUnlinkListener());
            unlinkcallBack.onError(201,
                    MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_ERROR));
        }
        return mepSdkUnlinked;
    }

    @Override
    public boolean logoutMEPWithoutUnlink(MEPInteractor.Callback<Object> unlinkCallBack) {
        try {
            Logout logOutData = new Logout();
            Logout.LogoutRequest req = logOutData.new LogoutRequest();
            req.setAccesstoken(PreferenceManager.getToken(MEPAppConfig.getContext()));
            req.setIsadmin("N");
            req.setPlatform("android");

            req.setUid(PreferenceManager.getUniqueId(MEPAppConfig.getContext()));
            req.setIp(IpAddressFinder.getLocalIpAddress());

            MEPApiInterface profileApi = ApiClientFactory.create(MEPAppConfig.getContext());
            Call loginSession = PreferenceManager.getIsRM(MEPAppConfig.getContext())
                    ? profileApi.getLogoutResponse(req)
                    : profileApi.getCusLogoutResponse(req);

            loginSession.enqueue(new LocalLogoutCallback(this, unlinkCallBack));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mepSdkUnlinked;
    }

    @Override
    public void callMEPNotificationView(Intent data, MEPInteractor.Callback<Object> callback) {

       if(data != null){
           callback.onCompleted(MEPAppConfig.getContext().getResources().getString(R.string.MEP_RETURN_MESSAGE_SUCCESS));
       }else{
           callback.onError(107, MEPErrorCode.getErrorMsg(107));
       }

    }

    @Override
    public void setOnSessionExpireCallback(MEPInteractor.Callback<Object> listener) {
        ProfileEventListener eventListener = null;
        if (listener != null) {
            sessionExpireCallback = listener;
            eventListener = new ProfileEventListener(this);
        }
        ChatClient.setOnSessionTimeoutEventListener(eventListener);

    }
}
