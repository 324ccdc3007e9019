/*
 * Runs one chat screen. The static starters put an "action" extra on the intent, and onCreate uses
 * it to find or create the chat. onCreate then fetches the binder config, from cache or over the
 * network, and its callback objects drive openChat, createChatController or refreshChatTitle.
 * Those methods build a ChatController, apply branding and ACL-driven ChatConfig, and post a
 * fragment setup task. Transaction button taps enter processTransaction, which chains decline
 * confirmation, reject reason, expiry, terms/force-read and two-factor checks through callbacks.
 * The callback classes receive the activity itself, so its public fields serve as the state they
 * share with it and with refreshChatHeader.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.flow.HalfFlowDetailActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.util.Log;

import app.text.StringChecks;
import app.text.TextMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ProgressDismissCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatRepoListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.OpenBinderClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionConfirmListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.CreateGroupChatCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.PopupClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TwoFactorCheckCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.PopupDismissListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.OneOnOneChatCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BinderConfigReloadCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatMembersCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BinderConfigRetrofitCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BinderConfigSetupCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BinderSettingsClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BinderConfigRefreshCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionExpiryCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ProductRepositoryClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatFinishTask;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatFragmentSetupTask;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ContentLibraryClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatEventListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionCheckCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ProfileClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionStatusCallback3;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.RelationshipUpdateReceiver;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TwoFactorStatusCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TwoFactorCheckCallback4;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TransactionDocDetailCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.OptionsClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.SelfMemberListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatDetailsClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ActionCallbackAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ExpiryTimeCheckCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatPopupClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatFragmentInitTask;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatOptionClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.AuditEventListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.SearchClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.UsageLimitCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.BackClickListener2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TwoFactorActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatFragmentRunnable;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.JoinMeetListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatMembersCallback3;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.ChatViewerVisibilityCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.AvatarLoadCallback2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.TransactionPayloadData;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.BinderConfigCache;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.RejectReasonFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.WebViewFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateRegister2FAStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UpdateTransactionStatusRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.UploadFileRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

import retrofit2.Call;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public class MEPChatActivity extends BaseActivity {
    private static final String TAG = "MEPChatActivity";
    /**
     * Sent as the "uniqueid" extra when back navigation opens the contact profile. The local of
     * the same name in the "startindividual" branch of onCreate shadows it and leaves this field
     * untouched.
     */
    public String uniqueId;
    /**
     * Feed to scroll to. It is read from the launch extras in onCreate and replaced in onNewIntent
     * when an intent marked as back-from-stack carries "feedId".
     */
    public String feedId;
    /**
     * Built while the activity is constructed, so it posts onto the main thread. Finish tasks and
     * fragment setup tasks go through it, so they run after the current lifecycle call has
     * returned rather than inside it.
     */
    public final Handler mainHandler = new Handler();
    public InputMethodManager inputMethodManager;
    /**
     * Static, so every instance of this activity shares it, and it holds whatever the most recent
     * onCreate read from "isCustomer". startChat always writes false, and the other starters write
     * nothing, which also reads as false.
     */
    public static boolean isCustomerMode;
    /**
     * These two flags start from the intent extras, may be recomputed from chat tags by
     * refreshChatHeader for non-customer users, and are read by configureChatController to decide
     * which extra web tabs are added.
     */
    public boolean hasInstructionTab;
    public boolean hasServiceTab;
    public boolean openFromCustomerSide;
    /**
     * Any value above zero makes configureChatController switch to an extra tab instead of tab 0.
     * The value 2 has a special meaning only when both extra tabs exist.
     */
    public int jumpToTab = 0;
    /**
     * Read from ChatClient in onCreate. If it is still null, the screen posts a finish, because
     * every repo and controller is created through it.
     */
    public ChatClientDelegate clientDelegate;
    public ChatRepo chatRepo;
    public ChatController chatController;
    public ChatConfig chatConfig;
    public MyProfile myProfile;
    public Chat chat;

    public LinearLayout titleLayout;
    public TextView titleText;
    public TextView statusText;
    public ImageView profileImage;
    public AppCompatImageButton btnPing;


    public View chatFrame;
    public AppCompatImageButton callButton;
    public AppCompatImageButton leftButton;
    public AppCompatImageButton btnMore;
    public Drawable menuIcon;
    /**
     * Taken from the "relationship_data" extra and null when that extra is absent. Every reader in
     * this class checks it for null before use.
     */
    public Users.Relationship relationship;
    public View memberIconView;
    public TextView memberCountText;
    public View separateLine;
    public Button extraBinderActionButton;
    public TextView extraBinderMessageText;
    public View extraBinderActionLayout;

    public Toolbar toolbar;
    public boolean showChatHeader;

    /**
     * Together with prefilledMsg, this is written into GlobalSettings by openChat and removed
     * again in onDestroy, keyed by chat id.
     */
    public boolean openWithPrefilledMsg = false;
    public String prefilledMsg = null;

    /**
     * Stays null unless onCreate runs to its end and registers the receiver. onDestroy uses that
     * null to skip unregistering a receiver that was never registered.
     */
    public LocalBroadcastManager localBroadcastManager;
    public final RelationshipUpdateReceiver serviceRequestReceiver = new RelationshipUpdateReceiver(this);
    public BinderConfigResponse binderConfig;
    /** When a transaction button was last tapped; taps within two seconds of it are ignored. */
    public long lastTransactionClickTime;
    public Context appContext;
    public long pendingTimestamp = 0;

    /**
     * Opens a chat by its id. onCreate looks the id up with chatRepo.getChatById and finishes with
     * a toast if the repo returns nothing. REORDER_TO_FRONT brings a running instance forward, and
     * its onNewIntent sees is_back_from_stack false and recreates the activity with this intent.
     */
    public static void startWithBinderId(Context context, String binderId) {
        Intent intent = new Intent(context, MEPChatActivity.class);
        intent.putExtra("action", "showbinderid");
        intent.putExtra("binderid", binderId);

        // Any non-activity context, such as the Application or a Service, gets NEW_TASK.
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is_back_from_stack", false);
        context.startActivity(intent);
    }

    /**
     * Same as startWithBinderId, except that the caller's extras are merged last. Any key they
     * share, such as "action" or "is_back_from_stack", therefore overrides the values set above.
     * extras is merged here without the null check that startChat applies.
     */
    public static void startWithBinderIdAndExtras(Context context, Bundle extras, String binderId) {
        Intent intent = new Intent(context, MEPChatActivity.class);
        intent.putExtra("action", "showbinderid");
        intent.putExtra("binderid", binderId);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (!(context instanceof Activity)) {
            // Starting from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("is_back_from_stack", false);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Sends the Chat as a parcelable under "chat" with action "show". isCustomer is always false,
     * so onCreate takes the non-customer branch and loads through BinderConfigReloadCallback. No
     * is_back_from_stack extra is written, and onNewIntent treats a missing one as false.
     */
    public static void startChat(Context context, Chat chat, String status, Bundle bundle) {
        Intent intent = new Intent(context, MEPChatActivity.class);
        intent.putExtra("action", "show");
        intent.putExtra("chat", chat);
        intent.putExtra("status", status);

        boolean isCustomer = false;
        intent.putExtra("isCustomer", isCustomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);

    }

    /**
     * The existing binder id travels under the "status" key rather than a key of its own. No
     * NEW_TASK flag is needed because the caller is always a FragmentActivity.
     */
    public static void startIndividualChat(FragmentActivity context, String uniqueId, String orgId, String existingBinderId) {
        Intent intent = new Intent(context, MEPChatActivity.class);
        intent.putExtra("action", "startindividual");
        intent.putExtra("uniqueId", uniqueId);
        intent.putExtra("orgid", orgId);
        intent.putExtra("status", existingBinderId);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtra("is_back_from_stack", false);
        context.startActivity(intent);
    }

    /**
     * Views and click listeners are bound before any intent checks, so the early exits still leave
     * an inflated layout while the posted ChatFinishTask waits to run. When fetchBinderConfig
     * finds a cached config, its callback runs synchronously inside the action branch, before the
     * repo change listener and the broadcast receiver below are registered.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Returns before setContentView. Every view field stays null, and so does
        // localBroadcastManager, which onDestroy checks for.
        if (isFinishing()) {
            Log.w(TAG, "finish in onCreate()");
            return;
        }

        setContentView(R.layout.mep_activity_chat);

        appContext = this.getApplicationContext();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        toolbar = findViewById(R.id.toolbar);

        myProfile = ChatClient.getMyProfile();
        titleLayout = findViewById(R.id.chat_title_layout);
        titleLayout.setOnClickListener(new BinderSettingsClickListener(this));
        titleText = findViewById(R.id.textview_title);
        statusText = findViewById(R.id.textview_status);
        profileImage = findViewById(R.id.profile_chat);

        // The ping, call and more buttons start hidden. refreshChatHeader later decides whether
        // ping and more are shown, based on binder type and ACL flags.
        btnPing = toolbar.findViewById(R.id.btn_ping);
        btnPing.setOnClickListener(new ChatDetailsClickListener(this));
        btnPing.setVisibility(View.GONE);

        callButton = toolbar.findViewById(R.id.btn_call);

        callButton.setOnClickListener(new ChatPopupClickListener(this));
        callButton.setVisibility(View.GONE);
        btnMore = toolbar.findViewById(R.id.btn_more);
        btnMore.setOnClickListener(new ChatOptionClickListener(this));
        btnMore.setVisibility(View.GONE);
        AppCompatImageButton search = toolbar.findViewById(R.id.btn_search);
        search.setOnClickListener(new SearchClickListener(this));

        separateLine = findViewById(R.id.view_separate_line);
        memberIconView = findViewById(R.id.view_member_icon);
        memberCountText = findViewById(R.id.textview_member_count);

        extraBinderActionButton = findViewById(R.id.extra_binder_action_button);
        extraBinderMessageText = findViewById(R.id.extra_binder_message_tv);
        extraBinderActionLayout = findViewById(R.id.extra_binder_action_layout);

        chatFrame = findViewById(R.id.chat_frame);
        leftButton = toolbar.findViewById(R.id.btn_left);
        leftButton.setOnClickListener(new BackClickListener2(this));

        Intent intent = getIntent();
        if (intent == null) {
            Log.e(TAG, "no intent received");
            mainHandler.post(new ChatFinishTask(this));
            return;
        }

        // The field is null on a fresh or recreated instance, so the delegate is read again here.
        // A null result means the SDK client is unavailable, and nothing below can run.
        if (clientDelegate == null) {
            clientDelegate = ChatClient.getClientDelegate();
            if (clientDelegate == null) {
                Log.e(TAG, "ChatClient is null");
                mainHandler.post(new ChatFinishTask(this));
                return;
            }
        }

        ConfigResponse.DataBean configResponse = MEPAppConfig.getConfigDataBean();
        // Each branding colour is applied only when it is nonzero, so 0 means "not configured". As
        // a result, fully transparent black can never be used as a header colour.
        if (configResponse != null) {
            ConfigResponse.DataBean.BrandingsBean brandingsBean = configResponse.getBrandings();
            if (brandingsBean != null) {
                if (toolbar != null && brandingsBean.getClient_portal_header_bar_color() != 0){
                    toolbar.setBackgroundColor(brandingsBean.getClient_portal_header_bar_color());
                }
                if (brandingsBean.getClient_portal_header_text_color() != 0) {
                    if (titleText != null){
                        titleText.setTextColor(brandingsBean.getClient_portal_header_text_color());
                    }
                    // A LightingColorFilter multiplies each source RGB channel by the first colour
                    // and then adds the second. Multiplying by black zeroes the icon's own colour,
                    // so every icon pixel becomes the header text colour while its alpha is kept.
                    ColorFilter colorFilter = new LightingColorFilter(Color.BLACK, brandingsBean.getClient_portal_header_text_color());
                    if (callButton != null){
                        callButton.setColorFilter(colorFilter);
                    }
                    if (leftButton != null){
                        leftButton.setColorFilter(colorFilter);
                    }
                }
            }
        }
        // Any action other than the four handled below posts a finish and returns before listener
        // registration.
        String action = intent.getStringExtra("action");

        isCustomerMode = intent.getBooleanExtra("isCustomer", false);
        hasInstructionTab = intent.getBooleanExtra("has_instruction_tab", false);
        hasServiceTab = intent.getBooleanExtra("has_service_tab", false);
        jumpToTab = intent.getIntExtra("jump_to_tab", 0);
        showChatHeader = intent.getBooleanExtra("show_chat_header", false);

        openFromCustomerSide = intent.getBooleanExtra("open_from_customer_side", false);

        String rmUniqueId= intent.getStringExtra("rm_unique_id");
        relationship = (Users.Relationship) intent.getSerializableExtra("relationship_data");

        // The bundle is the same extras object that the booleans above were read from. feedId and
        // the prefilled message come from here, and a missing bundle leaves them at their
        // defaults.
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            feedId = bundle.getString("feedId");
            openWithPrefilledMsg = bundle.getBoolean("open_binder_with_prefilled_msg", false);
            prefilledMsg = bundle.getString("prefilled_msg");
        }

        // Created before the action branches because every branch calls it, either to look a chat
        // up or to create one.
        chatRepo = clientDelegate.createChatRepo();

        if ("show".equals(action)) {

            if(isCustomerMode){
                // In customer mode the whole lookup sits in a try that catches every exception. A
                // failure here is only printed, and the activity stays open with no chat and no
                // config request.
                try {
                    chat = intent.getParcelableExtra("chat");

                    if (chat == null) {
                        Log.e(TAG, "No chat found");
                        mainHandler.post(new ChatFinishTask(this));
                    } else {
                        fetchBinderConfig(this, chat, new BinderConfigSetupCallback(this), true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                chat = intent.getParcelableExtra("chat");
                String status = intent.getStringExtra("status");
                if (chat == null) {
                    Log.e(TAG, "No chat found");
                    mainHandler.post(new ChatFinishTask(this));
                } else {
                    fetchBinderConfig(this, chat, new BinderConfigReloadCallback(this), true);
                }

            }
        } else if ("start".equals(action)) {
            String topic = intent.getStringExtra("topic");
            ArrayList<String> uniqueIdList = intent.getStringArrayListExtra("uniqueIdList");
            // The repo creates the group with the given topic. The callback receives the member
            // ids to add, along with this activity.
            chatRepo.createGroupChat(topic, new CreateGroupChatCallback(this, uniqueIdList));

        } else if ("showbinderid".equals(action)) {
            try {
                String binderId = intent.getStringExtra("binderid");
                Chat chat = chatRepo.getChatById(binderId);
                // The field is assigned before the null check, so a failed lookup leaves this.chat
                // null when the finish task runs.
                this.chat = chat;
                if (chat == null) {
                    Log.e(TAG, "No chat found");
                    Toast.makeText(appContext, "No chat found!", Toast.LENGTH_SHORT).show();
                    mainHandler.post(new ChatFinishTask(this));
                } else {
                    fetchBinderConfig(this, chat, new BinderConfigRefreshCallback(this), true);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("startindividual".equals(action)) {
            String uniqueId = intent.getStringExtra("uniqueId");
            String orgid = intent.getStringExtra("orgid");
            String existingBinderId = intent.getStringExtra("status");
            // The current chat list is taken before the request and handed to OneOnOneChatCallback
            // together with the activity.
            List<Chat> list = chatRepo.getList();
            chatRepo.startIndividualChat(uniqueId, orgid,  new OneOnOneChatCallback(this, list));

        } else {
            mainHandler.post(new ChatFinishTask(this));
            return;
        }

        // Reached only when an action branch was taken. The repo listener and the service-request
        // receiver are bound for the lifetime of this instance and released in onDestroy.
        chatRepo.setOnChangedListener(new ChatRepoListener(this));
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("service_request_update_result_action");
        localBroadcastManager.registerReceiver(serviceRequestReceiver, intentFilter);
    }

    /**
     * Builds a controller for the given chat, binds listeners, applies configureChatController and
     * posts ChatFragmentSetupTask. The prefilled draft is written first, under "C_" plus the chat
     * id, so it is already stored when the fragment is set up. Any exception is printed and
     * swallowed, which leaves the screen without a chat fragment.
     */
    public final void openChat(Chat chat) {

        try {


            if(openWithPrefilledMsg && StringChecks.isNotEmpty(prefilledMsg)){
                Log.d(TAG,"Add mOpenWithPrefilledMsg:"+prefilledMsg);
                // The message is trimmed before it is stored, so leading and trailing blank lines
                // never reach the draft. onDestroy deletes the same key.
                GlobalSettings.write("C_"+chat.getId(),prefilledMsg.trim());
            }
            // The last-active timestamp is refreshed every time a controller is built, by this
            // method, createChatController and refreshChatTitle.
            PreferenceManager.setLastActiveTimestampUser(appContext, System.currentTimeMillis());

            chatController = clientDelegate.createChatController(chat);
            bindControllerListeners();

            // Audit Events listener
            clientDelegate.setAuditCallback(new AuditEventListener(MEPChatActivity.this));

            // Runs after bindControllerListeners, so the transaction, 2FA and join-meet listeners
            // set there are added on top of the delete, avatar, member and send listeners.
            configureChatController(chatController);

            mainHandler.post(new ChatFragmentSetupTask(MEPChatActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the chat field, not a parameter. Unlike openChat and refreshChatTitle, it skips
     * configureChatController, so this controller gets no ChatConfig, extra tabs, tab switch or
     * transaction listener. Only the 2FA listener is attached here before ChatFragmentRunnable is
     * posted.
     */
    public final void createChatController() {
        try {
            PreferenceManager.setLastActiveTimestampUser(appContext, System.currentTimeMillis());
            chatController = clientDelegate.createChatController(chat);

            bindControllerListeners();
            // Audit Events listener
            clientDelegate.setAuditCallback(new AuditEventListener(MEPChatActivity.this));
            if(chatController != null) {
                chatController.set2FAActionListener(new TwoFactorActionListener(this));
            }
            mainHandler.post(new ChatFragmentRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing when no controller exists yet. The interactor is cast to MEPChatInteractorImpl,
     * so any other implementation would throw a ClassCastException. The send-click listener is
     * attached only when the host has registered a send callback.
     */
    public final void bindControllerListeners() {
        if (chatController != null) {
            chatController.setOnChatDeletedEventListener(new ChatEventListener(MEPChatActivity.this));

            chatController.setMemberAvatarClickedActionListener(new ProfileClickListener(this));
            chatController.setOnMemberUpdateEventListener(new SelfMemberListener(this));

            final MEPInteractor.Callback<String> callback = ((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(MEPChatActivity.this)).getOnSendMsgActionCallback();
            if(callback != null){
                chatController.setChatMessageSendClickedActionListener(new ActionCallbackAdapter(callback));
            }
        }
    }

    /**
     * Builds and configures a fresh controller like openChat, then picks the title. With a stored
     * binder name "Team A" and topic "Project", the title becomes "Team A". With stored "sales"
     * and topic "Sales", equalsIgnoreCase matches and the topic "Sales" is shown.
     */
    public final void refreshChatTitle() {
        try {
            PreferenceManager.setLastActiveTimestampUser(appContext, System.currentTimeMillis());
            chatController = clientDelegate.createChatController(chat);
            bindControllerListeners();
            // Audit Events listener
            clientDelegate.setAuditCallback(new AuditEventListener(MEPChatActivity.this));
            configureChatController(chatController);


            // When no name is stored, the topic is used only if the chat exists. The else branch
            // reads chat.getTopic() with no null check, so the chat field must be set by then.
            if (PreferenceManager.getBinderName(appContext)==null) {
                if (chat !=null){
                    titleText.setText(chat.getTopic());
                }
            } else {
                if (!chat.getTopic().equalsIgnoreCase(PreferenceManager.getBinderName(appContext))) {
                    titleText.setText(PreferenceManager.getBinderName(appContext));
                } else {
                    titleText.setText(chat.getTopic());
                }
            }

            // The fragment init is posted rather than run directly, so it happens after the title
            // change and after the current call stack unwinds.
            mainHandler.post(new ChatFragmentInitTask(MEPChatActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing but register the usage-limit callback when controller is null. Otherwise it
     * builds a new ChatConfig, applying branding colours, localized transaction texts, and social
     * or ACL-driven feature switches, then hands it over. After that it adds the optional web
     * tabs, picks the starting tab and attaches the 2FA and join-meet listeners.
     */
    public final void configureChatController(ChatController controller) {
        if (controller != null) {
            controller.setOnTransactionButtonClickedActionListener(new TransactionClickListener(MEPChatActivity.this));
        }

        if (controller != null) {
            // A new ChatConfig replaces the field on each call, so settings from an earlier
            // controller never carry over.
            chatConfig = new ChatConfig();
            ConfigResponse.DataBean configResponse = MEPAppConfig.getConfigDataBean();
            if (configResponse != null) {
                ConfigResponse.DataBean.BrandingsBean brandingsBean = configResponse.getBrandings();
                if (brandingsBean != null) {
                    if (brandingsBean.getChat_panel_bg_color()!=0){
                        chatConfig.setChatBackgroundColor(brandingsBean.getChat_panel_bg_color());
                    }

                    if (brandingsBean.getIncoming_message_bubble_bg_color()!=0){
                        chatConfig.setIncomingChatMessageBackgroundColor(brandingsBean.getIncoming_message_bubble_bg_color());
                    }

                    if (brandingsBean.getIncoming_message_text_color()!=0){
                        chatConfig.setIncomingChatMessageTextColor(brandingsBean.getIncoming_message_text_color());
                    }

                    if (brandingsBean.getOutgoing_message_bubble_color() !=0){
                        chatConfig.setOutgoingChatMessageBackgroundColor(brandingsBean.getOutgoing_message_bubble_color());
                    }

                    if (brandingsBean.getOutgoing_message_text_color()!=0){
                        chatConfig.setOutgoingChatMessageTextColor(brandingsBean.getOutgoing_message_text_color());
                    }

                    if (brandingsBean.getMenu_bg_color() !=0){
                        chatConfig.setTabBackgoundColor(brandingsBean.getMenu_bg_color());
                    }

                    if (brandingsBean.getMenu_text_color() !=0){
                        chatConfig.setTabForegroundColor(brandingsBean.getMenu_text_color());
                    }

                    if (brandingsBean.getOutgoing_read_message_tick_color()!=0){
                        chatConfig.setReadStatusColor(brandingsBean.getOutgoing_read_message_tick_color());
                    }

                    if(brandingsBean.getOutgoing_unread_message_tick_color() !=0){
                        chatConfig.setUnReadStatusColor(brandingsBean.getOutgoing_unread_message_tick_color());
                    }

                }

                // The language defaults to "en". For example, "zh-Hans" or "zh_CN" picks the ZHCN
                // text, "zh-Hant" or "zh_TW" picks the ZHTW text, and anything else, such as "fr",
                // falls back to the English text.
                String language = PreferenceManager.getISO(this,"en");
                // Message shown next to the transaction check box, picked by language
                String transDocTCCheckBoxLabel=configResponse.getTransDocTCCheckBoxMessageEN();
                if(language.equalsIgnoreCase("zh_CN") || language.equalsIgnoreCase("zh-Hans"))
                    transDocTCCheckBoxLabel=configResponse.getTransDocTCCheckBoxMessageZHCN();
                else if(language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh-Hant"))
                    transDocTCCheckBoxLabel=configResponse.getTransDocTCCheckBoxMessageZHTW();
                chatConfig.setTransactionCheckBoxContent(transDocTCCheckBoxLabel);
                // Only non-empty texts go into the map, so a language with no configured text is
                // simply absent rather than mapped to an empty string.
                HashMap<String,String> map=new HashMap<>();
                if (!TextUtils.isEmpty(configResponse.getTransDocTCCheckBoxMessageEN()))
                    map.put("en",configResponse.getTransDocTCCheckBoxMessageEN());
                if (!TextUtils.isEmpty(configResponse.getTransDocTCCheckBoxMessageZHCN()))
                    map.put("zh_CN",configResponse.getTransDocTCCheckBoxMessageZHCN());
                if (!TextUtils.isEmpty(configResponse.getTransDocTCCheckBoxMessageZHTW()))
                    map.put("zh_TW",configResponse.getTransDocTCCheckBoxMessageZHTW());
                chatConfig.setTransactionCheckBoxMessageMap(map);
            }

            if (ChatUtils.isSocialBinder(binderConfig)){
                chatConfig.setEmojiEnabled(false);
                chatConfig.setModifyExpireTime(0);
                chatConfig.setDeleteExpireTime(0);
                chatConfig.setReadReceiptEnabled(false);
                chatConfig.setReplyEnabled(false);

                chatConfig.setFileDeleteExpireTime(0);

                chatConfig.setFileRenameEnabled(true);
                chatConfig.setAnnotationEnabled(false);
                chatConfig.setESignEnabled(false);
                chatConfig.setMoveToEnabled(true);
                chatConfig.setFileClipEnabled(false);
                chatConfig.setAddFileEntryConfig(262178);
                chatConfig.setTodoEnabled(false);
                chatConfig.setPositionCommentEnabled(false);

                // In both binder kinds, ACL-FUN-549 being on turns voice messages off. This is the
                // opposite polarity from most ACL checks here, where the flag being off disables a
                // feature.
                if(PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-549")){
                    chatConfig.setVoiceMessageEnabled(false);
                }

            }else {
                // For ordinary binders, location and read receipts are always on. E-sign stays at
                // the ChatConfig default unless ACL-FUN-202 is off.
                chatConfig.setLocationEnabled(true);
                chatConfig.setReadReceiptEnabled(true);

                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-202")){
                    chatConfig.setESignEnabled(false);
                }

                chatConfig.setFileDeleteExpireTime(-1);
                chatConfig.setModifyExpireTime(0);
                chatConfig.setDeleteExpireTime(-1);
                chatConfig.setEmojiEnabled(true);
                chatConfig.setOpenMeetFeedEnabled(false);

                // Each disabled ACL removes its add-file entry bit
                int enable = 1048575;
                // Each subtracted value is a distinct power of two that is already set in the
                // starting value, so each check clears exactly one bit and the order of checks
                // does not matter. For example, with ACL-FUN-431 and ACL-FUN-438 off, enable =
                // 1048575 − 32 − 262144 = 786399.
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-431")){
                    enable-=32;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-432")){
                    enable-=1;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-433")){
                    enable-=8;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-434")){
                    enable-=65536;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-436")){
                    enable-=2;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-437")){
                    enable-=4;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-438")){
                    enable-=262144;
                }
                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-422")){
                    enable -= 16;
                }
                chatConfig.setAddFileEntryConfig(enable);

                // Sharing follows ACL 92 in both directions. Add-file, download, copy-to and
                // move-to are only ever switched off here, so when their ACL is on they keep the
                // ChatConfig default.
                chatConfig.setShareFileEnabled(PreferenceManager.getACLFUN92(appContext));
                if (!PreferenceManager.getACLFUN70(appContext))
                    chatConfig.setAddFileEnabled(false);
                if (!PreferenceManager.getACLFUN90(appContext))
                    chatConfig.setDownloadEnabled(false);

                boolean isTodoEnabled = PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-93");
                if (binderConfig != null && binderConfig.getData() != null) {
                    isTodoEnabled = isTodoEnabled && binderConfig.getData().isIs_todo_appl();
                }
                chatConfig.setTodoEnabled(isTodoEnabled);

                if (!PreferenceManager.getACLFUN157(appContext))
                    chatConfig.setCopyToEnabled(false);
                if (!PreferenceManager.getACLFUN158(appContext))
                    chatConfig.setMoveToEnabled(false);

                if(!PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-264")){
                    chatConfig.setChatCreationFeedEnabled(false);
                }
                if(PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-549")){
                    chatConfig.setVoiceMessageEnabled(false);
                }

                // Labels for the force-read buttons from master data
                MasterDataResponse.DataBean masterDataBean = MEPAppConfig.getMasterDataBean();
                if (masterDataBean != null && masterDataBean.getTRANSACT_BUTTON_LABELS() != null) {
                    List<MasterDataResponse.TransButtonLabel> buttonLabels = masterDataBean.getTRANSACT_BUTTON_LABELS();
                    HashMap<String, String> labelMap = new HashMap<>();
                    // Labels are keyed by button id, so if two entries share an id, the later one
                    // wins. An empty label list sets no map at all.
                    for (MasterDataResponse.TransButtonLabel label : buttonLabels) {
                        labelMap.put(label.getButton_id(), label.getButton_label());
                    }
                    if (!labelMap.isEmpty()) {
                        chatConfig.setForceReadBtnsLabelMap(labelMap);
                    }
                }

                // Extra add file entries: product repository and content library
                if (chatConfig != null) {
                    // The product repository entry comes before the content library entry, and the
                    // list is set only when at least one ACL allowed an entry.
                    ArrayList<ChatConfig.AddFileEntry> extraEntries = new ArrayList<>();
                    if(PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-200")) {
                        ChatConfig.AddFileEntry productRepositoryEntry = new ChatConfig.AddFileEntry();
                        productRepositoryEntry.setLabelStringRes(R.string.product_repository);
                        productRepositoryEntry.setIconDrawableRes(R.drawable.ic_repository_box);
                        productRepositoryEntry.setOnClickListener(new ProductRepositoryClickListener(this));
                        extraEntries.add(productRepositoryEntry);
                    }

                    if(PreferenceManager.getACLFUNConfig(MEPChatActivity.this, "ACL-FUN-386")) {
                        ChatConfig.AddFileEntry contentLibraryEntry = new ChatConfig.AddFileEntry();
                        contentLibraryEntry.setLabelStringRes(R.string.content_library);
                        contentLibraryEntry.setIconDrawableRes(R.drawable.ic_content_library);
                        contentLibraryEntry.setOnClickListener(new ContentLibraryClickListener(this));
                        extraEntries.add(contentLibraryEntry);
                    }

                    if (extraEntries.size() > 0) {
                        chatConfig.setExtraAddFileEntries(extraEntries);
                    }
                }

            }

            // Set after every switch has been decided. The controller receives the finished config
            // once.
            controller.setChatConfig(chatConfig);

            // Each extra tab is a WebViewFragment that loads the configured URL with "?binderId="
            // and the chat id. The chat field must therefore be non-null whenever either tab flag
            // is true. The transaction tab is added before the service tab.
            ArrayList<ChatController.ChatTab> extraTabs = new ArrayList<>();
            if (hasInstructionTab) {
                ChatController.ChatTab extraTabEntry = new ChatController.ChatTab();
                Fragment extraTab = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("destination_url", MEPAppConfig.getTransactionUrl() + "?binderId=" + chat.getId());
                extraTab.setArguments(bundle);
                extraTabEntry.setTitleResId(R.string.tabtitle_transaction);
                extraTabEntry.setFragment(extraTab);
                extraTabs.add(extraTabEntry);
            }

            if (hasServiceTab) {
                ChatController.ChatTab extraTabEntry = new ChatController.ChatTab();
                Fragment extraTab = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("destination_url", MEPAppConfig.getServiceUrl() + "?binderId=" + chat.getId());
                extraTab.setArguments(bundle);
                extraTabEntry.setTitleResId(R.string.tabtitle_service);
                extraTabEntry.setFragment(extraTab);
                extraTabs.add(extraTabEntry);
            }

            if (!extraTabs.isEmpty()) {
                controller.setExtraTabs(extraTabs);
            }

            // Jump to the requested tab
            int tabIndex = 0;

            // Worked cases: jumpToTab 1 with only the service tab gives 3. jumpToTab 2 with both
            // tabs gives 4. jumpToTab 2 with only one tab still gives 3. Any positive value with
            // no extra tabs stays at 0.
            if (jumpToTab > 0) {
                if(hasServiceTab || hasInstructionTab){
                    tabIndex = 3;
                }

                if (jumpToTab == 2 && hasInstructionTab && hasServiceTab) {
                    tabIndex = 4;
                }
            }

            controller.switchTab(tabIndex);
        }

        if (controller != null) {
            controller.set2FAActionListener(new TwoFactorActionListener(this));
        }

        if (controller != null) {
            controller.setJoinMeetActionListener(new JoinMeetListener(MEPChatActivity.this));
        }
        // Set on every call, whether or not a controller exists. The static customizer then holds
        // a callback that refers to this activity.
        MXUICustomizer.setUserActionExceededCallback(new UsageLimitCallback(this));
    }

    /**
     * Validates the payload, then chooses one next step. A forced decline gets a confirmation
     * dialog, and a reject-reason config opens the reason screen (request 4129). Otherwise, with
     * the HUD shown, it moves to the 2FA check when force reading is already done, or to the
     * expiry check or the terms/force-read check. The callbacks named here carry the flow on.
     */
    public final void processTransaction(TransactionData transactionData, boolean isForceFullyVisible, boolean showReason) {
        Log.d(TAG, "processTransactionNew called ...");

        if (transactionData == null) {
            Log.w(TAG, "No transaction data...");
            return;
        }
        try {
            String payload = transactionData.getPayload();
            if (TextUtils.isEmpty(payload)) {
                Log.i(TAG, "On transaction button clicked, but transaction data payload id is empty.");
                return;
            }
            Gson gson = new Gson();
            // Parsing errors raise JsonSyntaxException, which the catch below handles by printing
            // and dismissing the HUD. A JSON "null" payload yields null and is handled by the
            // check that follows.
            TransactionPayloadData transactionPayloadData =
                    gson.fromJson(payload, TypeToken.get(TransactionPayloadData.class));
            if (transactionPayloadData == null) {
                Log.i(TAG, "On transaction button clicked, but parse transaction data payload failed.");
                return;
            }

            if (TextUtils.isEmpty(transactionPayloadData.getTxn_id())) {
                Log.i(TAG, "On transaction button clicked, but transaction data txnId is empty.");
                return;
            }

            // Only a decline button reached with isForceFullyVisible true gets this treatment.
            // When confirmation is configured, the dialog labels fall back to the string resources
            // if the payload leaves them empty.
            if (isForceFullyVisible && TextUtils.equals(transactionPayloadData.getButton_id(), "button_decline")) {
                if (transactionPayloadData.getConfigs() != null && transactionPayloadData.getConfigs().getIsConfirmationApplicable()) {
                    MXAlertDialog.showConfirmDialog(MEPChatActivity.this, null, TextUtils.isEmpty(transactionPayloadData.getLabels().getConfirmation_alert_text()) ? getString(R.string.are_you_sure_you_want_to_decline_the_transaction) : transactionPayloadData.getLabels().getConfirmation_alert_text(),
                            TextUtils.isEmpty(transactionPayloadData.getLabels().getConfirmation_alert_ok_text()) ? getString(R.string.dialog_yes) : transactionPayloadData.getLabels().getConfirmation_alert_ok_text(),
                            TextUtils.isEmpty(transactionPayloadData.getLabels().getConfirmation_alert_cancel_text()) ? getString(R.string.dialog_no) : transactionPayloadData.getLabels().getConfirmation_alert_cancel_text(),
                            new TransactionConfirmListener(this, transactionData));
                    return;
                } else {
                    // Re-entering with (false, true) skips this decline block and goes on to the
                    // reject-reason check, then to normal processing if no reason is required.
                    processTransaction(transactionData, false, true);
                    return;
                }
            }

            // The reason screen returns through onActivityResult with request 4129. That calls
            // back in with (false, false), so neither the dialog nor the reason screen appears a
            // second time.
            if (showReason && transactionPayloadData.getConfigs() != null && transactionPayloadData.getConfigs().isIs_reject_reason_applicable()) {
                Bundle extras = new Bundle();
                extras.putBoolean("extra_show_mini_space", true);
                extras.putParcelable("extra_reject_data", transactionData);

                UIDevice.showAdaptiveUIForResult(MEPChatActivity.this, 4129, HalfFlowDetailActivity.class, RejectReasonFragment.class.getName(), extras);
                return;
            }

            // The HUD is shown before any asynchronous step. In this method, only the null-configs
            // path and the JSON error path dismiss it.
            MXProgressHUD.show(MEPChatActivity.this);
            // When force reading is already done, the expiry and terms checks are skipped and the
            // flow goes straight to the two-factor check.
            if(transactionData.isForceReadCheckedDone()){
                checkTransaction2FA(transactionData, transactionPayloadData, new TwoFactorCheckCallback(this, transactionData, transactionPayloadData));
            }else {
                TransactionPayloadData.ConfigsBean configsBean = transactionPayloadData.getConfigs();
                if (configsBean != null) {
                    if (configsBean.isIs_expiry_applicable()) {
                        TransactionExpiryCallback callback = new TransactionExpiryCallback(MEPChatActivity.this, transactionData, transactionPayloadData);
                        MEPApiInterface api = ApiClientFactory.getApi(MEPAppConfig.getContext());
                        // The expiry check runs on the server for this transaction and button.
                        // ExpiryTimeCheckCallback receives TransactionExpiryCallback to continue
                        // with.
                        api.validateExpiryTime(transactionPayloadData.getTxn_id(), transactionData.getButtonId()).enqueue(new ExpiryTimeCheckCallback(MEPChatActivity.this, callback));
                    } else {
                        checkTermsAndForceRead(transactionData, transactionPayloadData, new TransactionCheckCallback(MEPChatActivity.this, transactionData, transactionPayloadData));
                    }
                } else {
                    Log.i(TAG, "On transaction button clicked, but ConfigsBean is null.");
                    MXProgressHUD.dismiss();
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            MXProgressHUD.dismiss();
        }

    }

    /**
     * When status updates apply, it sends the configured success status if status is true, and the
     * configured failed status otherwise. Otherwise it completes the callback at once with null.
     * getConfigs() must be non-null, and getStatus_update() must be non-null when updates apply.
     */
    public static void updateTransactionStatus2(TransactionData transactionData, TransactionPayloadData transactionPayloadData, boolean status, ApiCallback<TransactionData> callback){
        if (transactionPayloadData.getConfigs().isIs_status_update_applicable()) {
            String txnId = transactionPayloadData.getTxn_id();

            UpdateTransactionStatusRequest statusRequest = new UpdateTransactionStatusRequest();
            statusRequest.setTxn_id(txnId);

            TransactionPayloadData.StatusUpdateBean statusUpdate = transactionPayloadData.getStatus_update();
            statusRequest.setStatus(status ? statusUpdate.getStatus() : statusUpdate.getFailed_status());
            // Review details, reject reason id and remarks are attached only when they are
            // present, so an empty array or empty string leaves the request field unset.
            if (transactionData.getDocumentReviewDetailsDTOS()!=null && transactionData.getDocumentReviewDetailsDTOS().length>0){
                statusRequest.setDocumentReviewDetails(Arrays.asList(transactionData.getDocumentReviewDetailsDTOS()));
            }
            if(!StringChecks.isEmpty(transactionData.getRejectReasonId())){
                statusRequest.setRejectReasonId(transactionData.getRejectReasonId());
            }
            if(!StringChecks.isEmpty(transactionData.getRejectRemarks())){
                statusRequest.setRejectRemarks(transactionData.getRejectRemarks());
            }
            MEPApiInterface api = ApiClientFactory.getApi(MEPAppConfig.getContext());
            api.updateTransactionStatus(statusRequest).enqueue(new TransactionStatusCallback3(callback));
        } else {
            callback.onCompleted(null);
        }
    }

    /**
     * Completes the callback with false when terms apply, whether or not the terms screen could be
     * opened. When force reading is still pending, the document details request carries the
     * callback on. In every other case it completes with true at once. getConfigs() must be
     * non-null.
     */
    public final void checkTermsAndForceRead(TransactionData transactionData, TransactionPayloadData transactionPayloadData, ApiCallback<Boolean> callBack) {
        boolean is_tc_applicable = transactionPayloadData.getConfigs().isIs_tc_applicable();
        boolean is_force_read = transactionPayloadData.getConfigs().isIs_force_read();
        String txn_id = transactionPayloadData.getTxn_id();
        if (is_tc_applicable && !TextUtils.isEmpty(txn_id)) {
            Bundle bundle = new Bundle();
            String base_url = null;
            if (MEPAppConfig.getConfigDataBean() != null && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getInstruction_url())) {

                String url = MEPAppConfig.getConfigDataBean().getInstruction_url();
                // The terms URL exists only when the instruction URL ends with "loadTransactions".
                // String.replace swaps every occurrence of that word, not just the trailing one.
                if (url.endsWith("loadTransactions")) {
                    base_url = url.replace("loadTransactions", "loadTerms");
                }
            }
            if (!TextUtils.isEmpty(base_url)) {
                String url = null;
                if (MEPAppConfig.getConfigDataBean() != null && !TextUtils.isEmpty(MEPAppConfig.getConfigDataBean().getInstruction_url())) {

                    String url1 = MEPAppConfig.getConfigDataBean().getInstruction_url();
                    if (url1.endsWith("loadTransactions")) {
                        url = url1.replace("loadTransactions", "loadTerms");
                    }
                }
                // url cannot be null here because base_url was derived under the same condition.
                // For example, ".../loadTransactions" becomes
                // ".../loadTerms?txn_id=T1&platform=android&accessToken=" followed by the stored
                // token.
                url += "?txn_id=" + txn_id + "&platform=android&accessToken=" + PreferenceManager.getToken(this);
                bundle.putString("destination_url", url);
                Intent intent = new Intent(this, TransactionTCActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("TransactionData", transactionData);
                startActivity(intent);
            }
            callBack.onCompleted(false);
            return;
        }
        // Force reading is checked only when terms do not apply, because the terms path has
        // already returned.
        if (is_force_read && !transactionData.isForceReadCheckedDone()) {
            MEPApiInterface api = ApiClientFactory.getApi(MEPAppConfig.getContext());
            api.getTransactionDocDetailsList(txn_id).enqueue(new TransactionDocDetailCallback(this, transactionData, callBack));

            return;
        }

        callBack.onCompleted(true);
    }

    /**
     * Completes with true at once when 2FA does not apply. Otherwise the host interactor runs the
     * check and TwoFactorCheckCallback4 relays its answer. getConfigs() must be non-null.
     */
    public final void checkTransaction2FA(TransactionData transactionData, TransactionPayloadData transactionPayloadData, ApiCallback<Boolean> callBack) {

        boolean is2faApplicable = transactionPayloadData.getConfigs().isIs_2fa_applicable();
        boolean is2faBackEndApplicable = transactionPayloadData.getConfigs().getIs_2fa_server_check_required();

        if (is2faApplicable) {
            // The server is told IN_PROGRESS without waiting, so this request and the interactor
            // check below run side by side.
            if(is2faBackEndApplicable){
                MEPApiInterface api = ApiClientFactory.getApi(MEPAppConfig.getContext());
                UpdateRegister2FAStatusRequest request = new UpdateRegister2FAStatusRequest();
                request.setTransId(transactionPayloadData.getTxn_id());
                request.set$2faStatus("IN_PROGRESS");
                api.update2FAStatus(request).enqueue(new TwoFactorStatusCallback());
            }

            // callback_info is passed on as its toString form, so it must be non-null whenever 2FA
            // applies.
            String callBackInfo = transactionPayloadData.getCallback_info().toString();
            String instructionType = transactionPayloadData.getInstruction_type();
            String buttonId = transactionData.getButtonId();
            String binderId = transactionData.getChatId();
            MEPChatInteractorTemp.getMepChatInteractor(MEPChatActivity.this)
                    .checkTransaction2FAStatus(callBackInfo, buttonId, binderId ,instructionType, new TwoFactorCheckCallback4(callBack));
        } else {
            callBack.onCompleted(true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_call, menu);
        MenuItem menuItem = menu.findItem(R.id.team_call);
        MenuItem menuItemTooltip = menu.findItem(R.id.team_tooltip);

        // The call item shows only for an existing chat. Customer binders need ACL 41 or 39, and
        // other binders need ACL 40 or 38. mutate() gives this icon its own drawable state, so the
        // tint does not spread to other users of the same resource.
        if (chat != null) {
            boolean isCustomer = isCustomerBinder(chat);

            if (isCustomer) {
                if((PreferenceManager.getACLFUN41(this.appContext))||(PreferenceManager.getACLFUN39(this.appContext))){
                    menuItem.setVisible(true);
                    menuIcon = this.appContext.getResources().getDrawable(R.drawable.ic_call);
                    menuIcon.mutate().setColorFilter(new PorterDuffColorFilter(this.appContext.getResources().getColor(R.color.mep_chatbar_phone_icon_color), PorterDuff.Mode.SRC_IN));
                    menuItem.setIcon(menuIcon);
                }
                else{
                    menuItem.setVisible(false);
                }
            } else {
                if((PreferenceManager.getACLFUN40(this.appContext))||(PreferenceManager.getACLFUN38(this.appContext))){
                    menuItem.setVisible(true);
                    menuIcon = this.appContext.getResources().getDrawable(R.drawable.ic_call);
                    menuIcon.mutate().setColorFilter(new PorterDuffColorFilter(this.appContext.getResources().getColor(R.color.mep_chatbar_phone_icon_color), PorterDuff.Mode.SRC_IN));
                    menuItem.setIcon(menuIcon);
                }else{
                    menuItem.setVisible(false);
                }

            }
        } else {
            menuItem.setVisible(false);
        }

        // The lock tooltip icon is always tinted and set, whatever the chat state, and it reuses
        // the menuIcon field.
        menuIcon = this.appContext.getResources().getDrawable(R.drawable.icon_lock);
        menuIcon.mutate().setColorFilter(new PorterDuffColorFilter(this.appContext.getResources().getColor(R.color.mep_chatbar_phone_icon_color), PorterDuff.Mode.SRC_IN));
        menuItemTooltip.setIcon(menuIcon);
        return true;
    }


    /**
     * Returns true for every item, so each menu selection is consumed here and never reaches a
     * default handler.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The orientation is forced to portrait on each resume. A stored last-chat-activity value
        // of 10 is reset to 0, and any other value is left alone.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (PreferenceManager.getLastChatActivity(appContext)== 10)
            PreferenceManager.setLastChatActivity(appContext,0);
    }

    @Override
    public final void onDestroy() {
        // The prefilled draft is deleted first, then the controller and repo are cleaned up. The
        // repo field is nulled so later callbacks see no repo. The receiver is unregistered only
        // if onCreate registered it.
        super.onDestroy();

        if ( chat != null && openWithPrefilledMsg){
            Log.d(TAG,"remove mOpenWithPrefilledMsg:");
            GlobalSettings.delete("C_"+chat.getId());
        }

        if (chatController != null) {
            chatController.cleanup();
        }

        if (chatRepo != null) {
            chatRepo.cleanup();
            chatRepo = null;
        }

        PreferenceManager.setLastActiveTimestampUser(appContext, System.currentTimeMillis());
        if (localBroadcastManager != null){
            serviceRequestReceiver.clearAbortBroadcast();
            localBroadcastManager.unregisterReceiver(serviceRequestReceiver);
        }
        Log.d(TAG, "onDestroy");
    }

    @Override
    public final void onBackPressed() {
        // super runs first. Everything after it still executes in the same call, including the
        // callbacks and navigation below.
        super.onBackPressed();

        // The keyboard is hidden only when a focused view with a window token exists, so a back
        // press with nothing focused skips this.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // The stored binder id is cleared on every back press, before any branch is chosen.
        PreferenceManager.setBinderId(appContext, null);

        PreferenceManager.setLastActiveTimestampUser(appContext, System.currentTimeMillis());

        MEPChatInteractorImpl mepChatInteractor = (MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(this);
        // A back callback registered by the host takes priority. It is completed with null, and no
        // other navigation happens.
        ApiCallback<Void> checklistListener_BackBtnPress = mepChatInteractor.getBackBtnClickedCallback();
        if(null != checklistListener_BackBtnPress){
            checklistListener_BackBtnPress.onCompleted(null);
            finish();
        }else{
            // The one-time contact-profile flag is reset before use, so only the first back press
            // after it was set opens the profile screen. With no chat, nothing is started and
            // finish() is not called here.
            if (PreferenceManager.getIsFromContactProfile(appContext)){
                PreferenceManager.setIsFromContactProfile(appContext, false);
                if (null != chat) {
                    final ChatDetail chatDetail = chat.getChatDetail();
                    chatDetail.getMembers(new ChatMembersCallback3(MEPChatActivity.this, chatDetail));
                    Intent intent=new Intent(this, MEPEmptyFragmentActivity.class);
                    intent.putExtra("view",MepNavigator.CONTACT_PROFILE);
                    intent.putExtra("uniqueid",this.uniqueId);
                    MEPChatActivity.this.startActivity(intent);
                    finish();
                }
            }else{
                // For an RM user, the main activity is brought to front instead of simply closing.
                // Every other case just finishes.
                if(MEPAppConfig.isIsRM()){
                    Intent intent = new Intent(MEPChatActivity.this, Navigator.getActivity(Navigator.MEP_MAIN_ACTIVITY));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }
        }
    }

    /**
     * An intent that lacks "is_back_from_stack", or carries false, replaces the current one and
     * rebuilds the screen. A true value keeps the screen and only scrolls to the given feed.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isBackFromStack = intent != null && intent.hasExtra("is_back_from_stack") ? intent.getBooleanExtra("is_back_from_stack", false) : false;
        if (!isBackFromStack) {
            super.setIntent(intent);// store the new intent, otherwise getIntent() returns the old one
            // recreate() destroys this instance, which runs onDestroy cleanup, and runs onCreate
            // again, which reads the intent just stored.
            super.recreate();
        } else {
            if(intent.hasExtra("feedId")){
                feedId = intent.getStringExtra("feedId");
                // The scroll happens only when a controller already exists and the feed id is
                // non-empty.
                if(!TextUtils.isEmpty(feedId) && chatController != null){
                    chatController.scrollToFeed(feedId);
                }
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and unknown request codes, go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4128) {
                // File picked from the content library
                if (data != null) {
                    // Only the first file id and the first folder path are used, even if the
                    // picker returned more.
                    List<String> fileIds = data.getStringArrayListExtra("extra_data");
                    List<String> folderPaths = data.getStringArrayListExtra("extra_data_2");
                    String folderPath = null;
                    String fileId;
                    if (fileIds != null && !fileIds.isEmpty()) {
                        fileId = fileIds.get(0);
                    } else {
                        fileId = null;
                    }
                    if (folderPaths != null && !folderPaths.isEmpty()) {
                        folderPath = folderPaths.get(0);
                    }
                    if (!TextUtils.isEmpty(fileId)) {
                        MXProgressHUD.show(this);
                        UploadFileRequest request = new UploadFileRequest();
                        request.setFileId(fileId);
                        // The chat field must be set here. The folder path is sent only when one
                        // was returned, and ProgressDismissCallback receives the request result
                        // after the HUD was shown.
                        request.setBinderId(chat.getId());
                        if (!TextUtils.isEmpty(folderPath)) {
                            request.setFolderPath(folderPath);
                        }
                        MEPApiInterface api = ApiClientFactory.getApi(MEPAppConfig.getContext());
                        api.addFileFromContentLibrary(request).enqueue(new ProgressDismissCallback());
                    }
                }
                return;
            }
            // This is the reject-reason result. Returning here with (false, false) continues the
            // transaction past the reason step; see processTransaction.
            if (requestCode == 4129) {
                processTransaction((TransactionData) data.getParcelableExtra("extra_reject_data"), false, false);
            }
        }
        // Reached for every case except an OK content-library result, which returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Acts only for social binders. A service-request binder that is not social passes the outer
     * check but changes nothing. A social bean whose status is "active", or a missing bean, hides
     * the banner.
     */
    public final void updateSocialBinderBanner() {
        if (ChatUtils.isSocialBinder(binderConfig) || (relationship!=null && relationship.isServiceRequestBinder())) {
            if (ChatUtils.isSocialBinder(binderConfig)){
                BinderConfigResponse.DataBean.SocialBean socialBean = binderConfig.getData().getSocial();
                if (socialBean !=null && !"active".equalsIgnoreCase(socialBean.getStatus())) {
                    if (extraBinderActionLayout !=null){
                        extraBinderActionLayout.setVisibility(View.VISIBLE);
                    }
                    if (extraBinderMessageText !=null){
                        extraBinderMessageText.setText(socialBean.getBinder_msg());
                    }
                    if (extraBinderActionButton != null) {
                        int textResId = 0;
                        boolean isButtonDisabled = true;
                        boolean isEnabled = false;
                        // Invite takes precedence over ping. When both are allowed, only the
                        // invite label and ACL-FUN-377 are considered.
                        if (socialBean.isAllow_invite()) {
                                textResId = R.string.resent_invite;
                                isEnabled = PreferenceManager.getACLFUNConfig(this, "ACL-FUN-377");
                                isButtonDisabled = !isEnabled;
                        } else if (socialBean.isAllow_ping()) {
                            textResId = R.string.ping_customer;
                            isEnabled = PreferenceManager.getACLFUNConfig(this, "ACL-FUN-376");
                            isButtonDisabled = !isEnabled;
                        }

                        // The button is hidden when there is no label or when the label's ACL is
                        // off. For example, allow_invite true with ACL-FUN-377 off gives textResId
                        // nonzero and disabled true, so the button is hidden.
                        if (textResId != 0 ? isButtonDisabled : true) {
                            extraBinderActionButton.setVisibility(View.GONE);
                        } else {
                            if (textResId > 0) {
                                extraBinderActionButton.setText(textResId);
                                // The button background must be a GradientDrawable, or this cast
                                // throws. Its fill takes the header colour with a 10-pixel corner
                                // radius.
                                GradientDrawable gradientDrawable = (GradientDrawable) extraBinderActionButton.getBackground();
                                gradientDrawable.setColor(ConfigUtils.getHeaderBgColor(this));
                                int cornerRadius = 10;
                                gradientDrawable.setCornerRadius(cornerRadius);
                                extraBinderActionButton.setOnClickListener(new OptionsClickListener(MEPChatActivity.this, socialBean));
                            }
                        }
                    }
                } else {
                    if (extraBinderActionLayout !=null){
                        extraBinderActionLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds the popup but does not show it; the caller must do that. The activity window is
     * dimmed to half alpha at once. Returns null, with no dimming, when both options are off.
     */
    public final PopupWindow showMeetMenu(Activity context, boolean isMeetNowEnabled, boolean isScheduleMeetEnabled){
        if(isMeetNowEnabled || isScheduleMeetEnabled){
            View contentView = context.getLayoutInflater().inflate(R.layout.mep_layout_meet_menu, null);
            final PopupWindow popupWindow = new PopupWindow(
                    contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // Transparent background
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            LinearLayout item_meet_now = contentView.findViewById(R.id.item_meet_now);
            item_meet_now.setOnClickListener(new OpenBinderClickListener(MEPChatActivity.this, popupWindow));

            View item_divider = contentView.findViewById(R.id.item_divider);

            LinearLayout item_schedule_meet = contentView.findViewById(R.id.item_schedule_meet);
            item_schedule_meet.setOnClickListener(new PopupClickListener(MEPChatActivity.this, popupWindow));

            // The divider is hidden as soon as either item is hidden, so it shows only between two
            // visible items.
            if(!isMeetNowEnabled){
                item_meet_now.setVisibility(View.GONE);
                item_divider.setVisibility(View.GONE);
            }

            if(!isScheduleMeetEnabled){
                item_schedule_meet.setVisibility(View.GONE);
                item_divider.setVisibility(View.GONE);
            }

            popupWindow.setOnDismissListener(new PopupDismissListener(context));
            AndroidUtils.backgroundAlpha(context, 0.5f);

            return popupWindow;
        }else{
            Log.w(TAG, "Meet now and Schedule meet are not enable.");
            return null;
        }
    }

    /**
     * Uses the relationship's user name only when the screen was opened from the customer side and
     * a name exists. Otherwise it uses the chat topic, so the chat field must be set.
     */
    public final void updateTitleText() {
        if (null != titleText){
            if (openFromCustomerSide && relationship != null && !TextUtils.isEmpty(relationship.getUser_name())) {
                String title = relationship.getUser_name();
                titleText.setText(title);
            } else {
                titleText.setText(chat.getTopic());
            }
        }

        if(openFromCustomerSide && titleLayout != null){
            // From the customer side the title is left-aligned and its width cap removed. This
            // also relies on titleText being non-null.
            titleLayout.setGravity(Gravity.START);
            titleText.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /**
     * Recomputes settings access, member info, ping, meet and banner visibility from the binder
     * config, chat tags and ACL flags. For non-customer users it also recomputes the two tab
     * flags, which configureChatController reads the next time it runs, and it ends by refreshing
     * the title.
     */
    public final void refreshChatHeader() {


        AppCompatImageView imageViewRightArrow = toolbar.findViewById(R.id.imageview_right_arrow);

        boolean hasSettingsAccess;
        // A service-request binder whose status name is not "assigned" never gets settings access.
        if (relationship != null && relationship.isServiceRequestBinder()
                && !TextMatcher.CASE_SENSITIVE.contentEquals(relationship.getAvail_status_name(), "assigned")) {
            // Service request binder that is not assigned yet
            hasSettingsAccess = false;
        } else {
            // Otherwise the binder must be a channel binder, or the user a customer, or ACL 42
            // must be on. On top of that, a customer also needs ACL-FUN-242. For example, a
            // customer on a non-channel binder with ACL-FUN-242 off gets no access.
            hasSettingsAccess = (ChatUtils.isChannelBinder(binderConfig) || MyProfileUtil.isCustomer()
                    || PreferenceManager.getACLFUN42(this))
                    && (!MyProfileUtil.isCustomer() || PreferenceManager.getACLFUNConfig(this, "ACL-FUN-242"));
        }
        imageViewRightArrow.setVisibility(hasSettingsAccess ? View.VISIBLE : View.GONE);
        titleLayout.setClickable(hasSettingsAccess);

        // The meet menu button is shown only with ACL 155 on and never in a channel binder.
        boolean isMeetNowEnabled = PreferenceManager.getACLFUN155(MEPChatActivity.this) && !ChatUtils.isChannelBinder(binderConfig);
        btnMore.setVisibility(isMeetNowEnabled ? View.VISIBLE : View.GONE);

        if (chat != null) {
            chat.getChatDetail().getMembers(new ChatViewerVisibilityCallback(this));
        }

        boolean showPhoneOrEmailAddressEnabled = false;
        if(binderConfig != null && binderConfig.getData() != null){
            String setting = binderConfig.getData().getShow_customer_availability_status();
            showPhoneOrEmailAddressEnabled = TextMatcher.CASE_SENSITIVE.endsWith(setting, "y");
        }
        // Show customer availability status in binder header
        updateMemberVisibility(PreferenceManager.getACLFUNConfig(this, "ACL-FUN-169") && (chat.isIndividualChat() || (showPhoneOrEmailAddressEnabled && !MyProfileUtil.isCustomer())));

        final ChatDetail chatDetail = chat.getChatDetail();
        chatDetail.getMembers(new ChatMembersCallback(MEPChatActivity.this, chatDetail));
        // The ping button is shown only for a customer-tagged binder that is neither channel nor
        // social, viewed by a non-customer with ACL 129 on. When it is hidden, the title may use
        // 60dp more width.
        boolean isInboundBinder = !ChatUtils.isChannelBinder(binderConfig) && !ChatUtils.isSocialBinder(binderConfig) && isCustomerBinder(chat) && !MyProfileUtil.isCustomer() && PreferenceManager.getACLFUN129(this);
        btnPing.setVisibility(isInboundBinder ? View.VISIBLE : View.GONE);
        if (!isInboundBinder) {
            final int btnWidth = UIDevice.dip2px(getApplicationContext(), 60.0f);
            titleText.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.mep_binder_title_max_width) + btnWidth);
        }

        updateSocialBinderBanner();

        if(!MyProfileUtil.isCustomer()){
            if (chat != null) {
                Map<String, String> tags = chat.getTags();
                boolean isCustomer=false;
                boolean isTransactionBinder=false;
                if (tags != null) {
                    String customerTag = tags.get("CustomerBinder");
                    // toLowerCase makes the match case-insensitive, so "YES" counts. A null or
                    // empty tag counts as false.
                    isCustomer = !(customerTag == null || TextUtils.isEmpty(customerTag)) && TextUtils.equals(customerTag.toLowerCase(), "yes");
                    String statusTag = tags.get("is_instructions_appl");
                    isTransactionBinder = !(statusTag == null || TextUtils.isEmpty(statusTag)) && TextUtils.equals(statusTag.toLowerCase(), "y");
                }
                // This overwrites the intent's has_instruction_tab value. It needs the customer
                // tag, is_instructions_appl set to "y", and ACL 79.
                hasInstructionTab = isCustomer && isTransactionBinder && PreferenceManager.getACLFUN79(this);


                boolean isServiceRequesteder=false;
                if (chat != null) {
                    Map<String, String> tags1 = chat.getTags();
                    if (tags1 != null) {
                        String customerTag = tags1.get("CustomerBinder");
                        isCustomer = !(customerTag == null || TextUtils.isEmpty(customerTag)) && TextUtils.equals(customerTag.toLowerCase(), "yes");
                        String statusTag = tags1.get("is_services_appl");
                        isServiceRequesteder = !(statusTag == null || TextUtils.isEmpty(statusTag)) && TextUtils.equals(statusTag.toLowerCase(), "y");
                    } else {
                        isCustomer = false;
                        isServiceRequesteder = false;
                    }
                }
                // In the same way, the service tab needs the customer tag, is_services_appl set to
                // "y", and ACL 94.
                hasServiceTab = isCustomer && isServiceRequesteder && PreferenceManager.getACLFUN94(this);
            }
        }

        // The avatar view and cover fetch are used only when the screen was not opened from the
        // customer side.
        if (!this.openFromCustomerSide) {
            if (profileImage != null) {
                profileImage.setVisibility(View.VISIBLE);
            }
            if (null != chat) {
                chat.fetchCover(new AvatarLoadCallback2(this));
            }
        }
        updateTitleText();
    }

    /**
     * Checks whether the chat carries the CustomerBinder tag set to "yes".
     */
    public static boolean isCustomerBinder(Chat chat) {
        if (chat != null) {
            Map<String, String> tags = chat.getTags();
            if (tags != null) {
                String customerTag = tags.get("CustomerBinder");
                // A null chat, missing tags or a missing tag all give false. The comparison
                // ignores case through toLowerCase.
                if (customerTag != null && TextUtils.equals(customerTag.toLowerCase(), "yes")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Static and tied to no instance. A null chat returns without ever calling the callback. A
     * cached config completes the callback synchronously, before this method returns. A cache miss
     * enqueues a request and shows the HUD only when showProgress is true.
     */
    public static void fetchBinderConfig(Context context, Chat chat, ApiCallback<BinderConfigResponse> callback, boolean showProgress) {
        if (chat == null) {
            return;
        }

        BinderConfigResponse binderConfig = BinderConfigCache.get(chat.getId());
        if (binderConfig != null) {
            Log.d(TAG, "getBinderConfigSettings: Use cached response for " + chat.getId());
            // On the cached path, the session id and the individual-chat flag are stored here. The
            // network path passes that work to BinderConfigRetrofitCallback, together with
            // showProgress.
            PreferenceManager.setSessionId(context, chat.getId());
            if (chat.isIndividualChat()) {
                PreferenceManager.setIsIndividual(context, true);
            }
            callback.onCompleted(binderConfig);
        } else {
            MEPApiInterface api = ApiClientFactory.getApi(context);
            Call<BinderConfigResponse> call = api.getBinderConfig(chat.getId());
            if (showProgress) {
                MXProgressHUD.show(context, false);
            }
            call.enqueue(new BinderConfigRetrofitCallback(context, chat, callback, showProgress));
        }
    }


    /**
     * Settings access depends on the user's side: a customer needs ACL-FUN-242 and anyone else
     * ACL-FUN-42. The member icon and count follow access alone, the status text follows
     * canShowMemberInfo alone, and the separator needs both.
     */
    public final void updateMemberVisibility(boolean canShowMemberInfo) {
        final boolean hasSettingsAccess = (MyProfileUtil.isCustomer() && PreferenceManager.getACLFUNConfig(this, "ACL-FUN-242")) || (!MyProfileUtil.isCustomer() && PreferenceManager.getACLFUNConfig(this, "ACL-FUN-42"));
        boolean isShowMember = canShowMemberInfo && hasSettingsAccess;
        if (separateLine != null) {
            separateLine.setVisibility(isShowMember ? View.VISIBLE : View.GONE);
        }
        if (memberIconView != null) {
            memberIconView.setVisibility(hasSettingsAccess ? View.VISIBLE : View.GONE);
        }
        if (memberCountText != null) {
            memberCountText.setVisibility(hasSettingsAccess ? View.VISIBLE : View.GONE);
        }
        if (statusText != null) {
            statusText.setVisibility(canShowMemberInfo ? View.VISIBLE : View.GONE);
        }
    }
}
