/*
 * Settings screen for one chat, here called a binder: onCreate takes the chat and its binder
 * config from the arguments, or falls back to the chat stored under the session id, and builds the
 * SDK repo. onViewCreated then binds the views and uses the channel, service and social flags to
 * decide what is shown. Channel binders only show config-built info text; other binders load their
 * members and chat details. The permission helpers combine the owner flag, the config's
 * system-user list and preference flags. The Done button sends a topic change and a member add,
 * and counts the requests it starts in pendingRequests. onCreate must run before onViewCreated,
 * because chat, chatDetail and the flags are read there.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatDetail;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.orhanobut.simplelistview.SimpleListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.PeopleAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MyProfileUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddOrgUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.AddUserRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SRRequest;

/**
 * Listens to its own toolbar and service-request buttons, and watches the topic input so that Done
 * appears only after an edit.
 */
public class BinderMembersFragment extends BaseFragment implements View.OnClickListener, TextWatcher{
    public BinderPeople pendingPeople = null;
    public ChatRepo chatRepo;
    public ChatDetail chatDetail;
    public Chat chat;
    public AppCompatEditText topicInput;
    public TextView actionText;
    public SimpleListView memberList;
    public LinearLayout actionLayout;
    public ViewGroup topicLayout;
    public Toolbar toolbar;
    public AppCompatButton rightButton;
    public View serviceActions ;
    public Button transferButton ;

    public Button endConvButton ;
    public View secureHint;
    public ImageView coverImage;
    public View changeCover;
    public ViewGroup coverUploadLayout;
    public MEPApiInterface mepApi;

    public AppCompatImageView takePhoto;
    public final String addedLabel = "Added";
    /**
     * Reused by loadMembers, which clears it rather than replacing it, so earlier entries never
     * mix with a new load.
     */
    public ArrayList members = null;
    public ProgressDialog progressDialog;
    /**
     * Starts empty in onCreate and is replaced by the contact picker's result; when it is
     * non-empty, Done adds members.
     */
    public ArrayList selectedContacts;
    public ArrayList contactList;
    public RelativeLayout inviteLayout;
    public View participantLabel;
    public EmployeeRepository employeeRepository;
    public BinderConfigResponse binderConfig ;
    public TextView channelInfoText;
    public boolean socialBinder = false;
    public boolean channelBinder =  false;
    public boolean serviceBinder = false;

    /**
     * Done takes the unique ids to add from here, although it checks selectedContacts to decide
     * whether to add at all.
     */
    public List selectedEmployees;
    public PeopleAdapter peopleAdapter;
    public EmployeeModel selectedEmployee;
    public BinderPeople binderPeople;
    public ChatMember chatMember;

    public final static int NO_REQUEST = 0;
    public final SparseIntArray requestCodes = new SparseIntArray();
    /**
     * Done raises this by one for each server request it starts; if it is still at NO_REQUEST or
     * below afterwards, the screen closes at once.
     */
    public int pendingRequests = NO_REQUEST;
    /**
     * Baseline for onTextChanged: Done is hidden while the input equals this text.
     */
    public String originalTopic;
    /** Working state of the member list's loaders and the cover upload. */
    public EmployeeModel currentEmployee;
    public BinderPeople binderPerson;
    public BinderPeople selectedPerson;
    public BinderPeople myPeople;
    public ChatMember myMember;
    public File coverFile;
    public String coverPath;

    @Override
    public final void onCreate(Bundle paramBundle){
        super.onCreate(paramBundle);
        // Only updateUserRole uses this client; the other calls build their own with the
        // one-argument create.
        mepApi = ApiClientFactory.create(getContext(), "", "");
        if (getArguments() != null) {
            // The Chat parcelable is stored under the key "binderid"; without arguments, chat and
            // binderConfig stay null and all three flags stay false.
            chat = (Chat) getArguments().getParcelable("binderid");
            binderConfig = (BinderConfigResponse) getArguments().getSerializable("binderconfig");
            socialBinder = ChatUtils.isSocialBinder(binderConfig);
            channelBinder = ChatUtils.isChannelBinder(binderConfig);
            serviceBinder = ChatUtils.isServiceBinder(binderConfig);
        }

        employeeRepository = new EmployeeRepository();
        final ChatClientDelegate delegate = ChatClient.getClientDelegate();
        // Without a client delegate no repo can be made, so the host activity finishes and setup
        // stops with chatRepo still null, which onDestroy tolerates.
        if (null == delegate) {
            getActivity().finish();
            return;
        }
        chatRepo = delegate.createChatRepo();
        // Arguments win; otherwise the chat is looked up by the stored session id.
        chat = (null == chat) ? chatRepo.getChatById(PreferenceManager.getSessionId(MEPAppConfig.getContext())) : chat;
        chatDetail = chat.getChatDetail();
        selectedContacts = new ArrayList();
        chatRepo.setOnChangedListener(new ChatDeletedListener(this));

        // Registered here because AndroidX requires result launchers to be registered before the
        // fragment is started; the picked image goes to CropResultListener.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new CropResultListener(this));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.binder_settings_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View parent, Bundle savedInstanceState)
    {
        super.onViewCreated(parent, savedInstanceState);
        topicInput = parent.findViewById(R.id.conversationEditText);
        // Attaching the watcher before setText below means the initial text also passes through
        // onTextChanged.
        topicInput.addTextChangedListener(this);
        topicInput.setClickable(false);
        topicInput.setCompoundDrawables(null, null, null, null);
        topicLayout = (ViewGroup)parent.findViewById(R.id.topic_layout);
        inviteLayout = parent.findViewById(R.id.inviteRelativeLayout);
        participantLabel = parent.findViewById(R.id.participantNameLable);
        //get before cover
        coverImage = (ImageView)parent.findViewById(R.id.coverCurrent);
        changeCover = parent.findViewById(R.id.iv_change_cover);
        coverUploadLayout = (ViewGroup) parent.findViewById(R.id.layout_cover_upload_LinearLayout);
        takePhoto= (AppCompatImageView) parent.findViewById(R.id.take_photo);
        secureHint = parent.findViewById(R.id.layout_secureHint);
        // Hidden when the preference flag is off; this is checked again below, together with the
        // channel flag.
        if (secureHint != null) {
            if(!PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-264")) {
                secureHint.setVisibility(View.GONE);
            }
        }
        progressDialog = createProgressDialog();
        actionText = (TextView)parent.findViewById(R.id.textViewAction);
        actionLayout = (LinearLayout)parent.findViewById(R.id.actionLinearLayout);
        // Starts GONE; only the channel path below can show it.
        actionLayout.setOnClickListener(new LeaveChatClickListener(this));
        actionLayout.setVisibility(View.GONE);
        memberList = (SimpleListView)parent.findViewById(R.id.list);
        memberList.setDividerView(R.layout.mep_divider);//mep_divider
        toolbar = (Toolbar)parent.findViewById(R.id.toolbar);
        ((AppCompatTextView)toolbar.findViewById(R.id.tv_title)).setText(R.string.Settings);
        AppCompatButton leftButton = (AppCompatButton)toolbar.findViewById(R.id.btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.Close);
        leftButton.setOnClickListener(this);
        rightButton = (AppCompatButton)toolbar.findViewById(R.id.btn_right);
        // INVISIBLE rather than GONE keeps the toolbar layout stable until the topic changes.
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(this);

        // A stored binder name overrides the chat topic, so a name saved by an earlier Done is
        // shown even before the server reports it.
        if(TextUtils.isEmpty(PreferenceManager.getBinderName(MEPAppConfig.getContext()))){
            originalTopic = chat.getTopic();
        }else{
            originalTopic = PreferenceManager.getBinderName(MEPAppConfig.getContext());
        }
        // originalTopic is assigned first, so this setText makes onTextChanged compare equal text
        // and keep Done hidden.
        topicInput.setText(originalTopic);

        serviceActions = parent.findViewById(R.id.layout_service_request_actions);
        transferButton = (Button) parent.findViewById(R.id.btn_transfer);
        transferButton.setOnClickListener(this);
        endConvButton = (Button) parent.findViewById(R.id.btn_end_conv);
        endConvButton.setOnClickListener(this);
        if (chat != null) {
            // The cover arrives asynchronously through CoverImageCallback.
            chat.fetchCover(new CoverImageCallback(this));
        }

    channelInfoText = parent.findViewById(R.id.textview_channel_info_details);


    // Channel binders hide every editing and membership view and show the channel info text
    // instead.
    coverUploadLayout.setVisibility(channelBinder ?
            View.GONE : View.VISIBLE);
    topicLayout.setVisibility(channelBinder ?
            View.GONE : View.VISIBLE);
    participantLabel.setVisibility(channelBinder?
            View.GONE:View.VISIBLE) ;
    inviteLayout.setVisibility(channelBinder ?
            View.GONE : View.VISIBLE);
    memberList.setVisibility(channelBinder ?
            View.GONE : View.VISIBLE);
    if (secureHint != null) {
        secureHint.setVisibility(channelBinder || !PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-264") ?
                View.GONE : View.VISIBLE);
    }
    channelInfoText.setVisibility(channelBinder ? View.VISIBLE : View.GONE);


        // Transfer and end actions are shown only in service binders, and never to customers.
        serviceActions.setVisibility(serviceBinder && !MyProfileUtil.isCustomer() ? View.VISIBLE : View.GONE);

        if (serviceBinder) {
            int color = ConfigUtils.getHeaderFgColor(getContext());
            int bgColor = ConfigUtils.getHeaderBgColor(getContext());
            // LightingColorFilter multiplies each channel by the first color and then adds the
            // second; multiplying by black zeroes the drawable's RGB, so the button becomes the
            // added color. For example, a pixel (200,120,40) becomes (0,0,0)+(255,0,0), which is
            // pure red.
            ColorFilter colorFilter = new LightingColorFilter(Color.BLACK, Color.RED);
            endConvButton.getBackground().setColorFilter(colorFilter);
            // The same trick tints the transfer button with the header background color.
            colorFilter = new LightingColorFilter(Color.BLACK, bgColor);
            transferButton.getBackground().setColorFilter(colorFilter);
            endConvButton.setTextColor(color);
            transferButton.setTextColor(color);
        }


        if (channelBinder) {
            String text = null;
            // Each level of the config is checked; if any is missing, text stays null and the info
            // view is hidden below.
            if (binderConfig != null && binderConfig.getData() != null && binderConfig.getData().getChannelDetails() != null) {
                BinderConfigResponse.DataBean.ChannelDetailsBean channelDetails = binderConfig.getData().getChannelDetails();
                String date = DateAndTime.getFormatDateTime(getContext(), channelDetails.getUpdatedAt());
                String createdDate = DateAndTime.getFormatDateTime(getContext(), channelDetails.getCreatedAt());
                text = MEPAppConfig.getContext().getResources().getString(R.string.channel_info_details,
                        channelDetails.getChannelName(),
                        channelDetails.getChannelDesc(),
                        channelDetails.getChannelOwner(),
                        createdDate,
                        date);
            }
            if (text != null) {
                channelInfoText.setText(text);
            } else {
                channelInfoText.setVisibility(View.GONE);
            }

            // When the flag is off the row is INVISIBLE: it keeps its space but cannot be tapped.
            if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-514")) {
                actionLayout.setVisibility(View.VISIBLE);
                updateActionView();
            } else {
                actionLayout.setVisibility(View.INVISIBLE);
            }

        } else {
            // Members come from the SDK through MembersLoadCallback, and the details come from
            // LoadChatDetailsTask.
            loadMembers();
            loadChatDetails();
        }

    }

       /**
        * Returns false only when uniqueId matches the unique id of an entry in the config's
        * system-defined users. A null id, a missing config or a missing list all count as a
        * regular user; for example, a user whose id is absent from the list gives true.
        */
       public final boolean isNotSystemUser(String uniqueId) {
        if (uniqueId != null && binderConfig != null
                && binderConfig.getData() != null && binderConfig.getData().getSystem_defined_users() != null) {
            Iterator<BinderConfigResponse.DataBean.SystemDefinedUsersBean> myVariableIterator = binderConfig.getData().getSystem_defined_users().iterator();

            while (myVariableIterator.hasNext()) {
                BinderConfigResponse.DataBean.SystemDefinedUsersBean binderUser = myVariableIterator.next();
                if (TextUtils.equals(uniqueId, binderUser.getUniqueid()))
                    return false;
            }
        }
        return true;
    }



       public final boolean canManageBinder() {
        // In social binders the flag alone decides, whatever the ownership.
        if (socialBinder) {
            return PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-375");
        }
        // For other binders the caller must own the chat and must not be a system user; the flag
        // then depends on whether the chat is individual or group.
        if (!chat.getOwner().isMyself()) return false;
        if (!isNotSystemUser(ChatClient.getMyProfile().getUniqueId())) return false;
        if (chat.isIndividualChat()) {
            return PreferenceManager.getACLFUN66(getContext());
        } else {
            return PreferenceManager.getACLFUN7(getContext());
        }
    }

       public final boolean canLeaveBinder() {
        // The owner can never leave, so for an owner updateActionView shows either the manage
        // label or nothing.
        if (chat.getOwner().isMyself()) return false;
        if (socialBinder) {
            return PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-375");
        } else {
            // A null profile skips the system-user check and moves on to the flag checks.
            if (ChatClient.getMyProfile() != null && !isNotSystemUser(ChatClient.getMyProfile().getUniqueId()))
                return false;
            if (chat.isIndividualChat()) {
                return PreferenceManager.getACLFUN67(getContext());
            } else {
                // Custom group binders use their own flag key instead of ACLFUN8.
                if (ChatUtils.isCustomBinder(chat)) {
                    return PreferenceManager.getACLFUNConfig(MEPAppConfig.getContext(), "ACL-FUN-8C");
                }
                return PreferenceManager.getACLFUN8(getContext());
            }
        }
    }


    /**
     * Binder role given to the people picked to join that the server does not list yet
     * (PeopleLoadTask2); PeopleItemClickListener builds their menu here instead of asking the
     * server.
     */
    public final String binderRole = Chat.MemberAccessType.NONE.name();

    /**
     * The owner may remove anyone but himself and the system users.
     */
    public final boolean canRemoveMember(String uniqueId) {
        // Example: if the caller owns the chat, passing the caller's own id returns false, and so
        // does any id in the system-defined list.
        return chat.getOwner().isMyself()
                && !TextUtils.equals(uniqueId, ChatClient.getMyProfile().getUniqueId())
                && isNotSystemUser(uniqueId);
    }

    /**
     * Group chats only: ACLFUN5 for regular binders, ACLFUN5C for custom ones.
     */
    public final boolean canInvite() {
        if (chat.isIndividualChat()) {
            return false;
        }
        return ChatUtils.isCustomBinder(chat) ? PreferenceManager.getACLFUN5C(getContext()) : PreferenceManager.getACLFUN5(getContext());
    }

    /**
     * True when the stored employee with this id has the "Customer" role.
     */
    public final boolean isCustomer(String uniqueId) {
        EmployeeModel employee = employeeRepository.loadEmployee(uniqueId);
        // The role comparison ignores case, and an employee missing from the repository is not a
        // customer.
        return employee != null && "Customer".equalsIgnoreCase(employee.getRole_name());
    }

    public File imageFile = null;



    public Uri imageUri = null;
    /**
     * The file path of the picked image, used only to read its EXIF rotation before the cropped
     * result is decoded.
     */
    public String imagePath;
       /**
        * The decoded, upright cover, set just before BinderCoverUploadTask starts.
        */
       public Bitmap coverBitmap;
    public ActivityResultLauncher resultLauncher;

    // REQUESTR_SELECT_CONTACT returns the picked contacts, 6709 returns the cropped cover image
    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent result) {
        super.onActivityResult(reqCode, resultCode, result);
        // Any request code other than the two listed is ignored after the super call.
        if (reqCode != MepNavigator.REQUESTR_SELECT_CONTACT) {
            if (reqCode == 6709) {
                getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The rotation is read from imagePath, while the pixels are decoded from
                        // the result's "output" Uri.
                        final int degree = AndroidUtils.readPictureDegree(imagePath);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                                (Uri) result.getParcelableExtra("output"));
                        // A non-zero degree rotates the bitmap so that the uploaded cover is
                        // upright; at 0 the decoded bitmap is used as it is.
                        coverBitmap = degree != 0
                                ? AndroidUtils.rotateImage(degree, bitmap) : bitmap;
                        new BinderCoverUploadTask(this).execute(null, null, null);
                        Objects.toString(coverBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // If the result has no data, the previous selection is kept, but the chat details are
            // still reloaded.
            if (result != null) {
                selectedContacts = result.getStringArrayListExtra("selectedContacts");
            }
            loadChatDetails();
        }
    }


    //Handles the toolbar buttons and the service request buttons
       @Override
       public final void onClick(View view) {
        int id = view.getId();
        if (id== R.id.btn_left) {
            closeSettings(view);
            return;
        }
        if (id==R.id.btn_right) {
            String etopic = topicInput.getText().toString();
            // A blank or whitespace-only topic is rejected with a toast, before any request or
            // member add.
            if (TextUtils.isEmpty(etopic.trim())) {
                Toast.makeText(getActivity(), MEPAppConfig.getContext().getResources().getString(R.string.CCT_DLOG_MSG1), Toast.LENGTH_LONG).show();
                return;
            }
            /**Update the binder name**/
            if(!TextUtils.equals(etopic,chat.getTopic())) {
                String topicTxt = topicInput.getText().toString();
                if (!TextUtils.isEmpty(topicTxt)) {
                    if (progressDialog != null)
                        progressDialog.show();
                    // The name is saved locally before the server answers; closeSettings clears it
                    // again.
                    PreferenceManager.setBinderName(MEPAppConfig.getContext(), topicTxt);

                    if (null != chat) {
                        pendingRequests += 1;
                        chatDetail.updateChatTopic(topicTxt, new ChatNameChangedCallback(this,topicTxt));
                    }
                }
            }

            /**Add the member to binder **/
            if (selectedContacts.size() > 0 ) {
                List<EmployeeModel> employeeModels =this.selectedEmployees;
                progressDialog.show();
                ArrayList<String> user = new ArrayList<>();
                for (EmployeeModel employeeModel : employeeModels) {
                    String friendUserId = employeeModel.getUnique_id();
                    user.add(friendUserId);
                }
                if (null != chatDetail) {
                    pendingRequests += 1;
                    MemberAddedCallback memberAddedCallback = new MemberAddedCallback(this, user);
                    // With no ids, the callback is completed with FALSE directly and no request is
                    // sent.
                    if(user.isEmpty()){
                        memberAddedCallback.onCompleted(Boolean.FALSE);
                    } else {
                        //add users to binder
                        MEPApiInterface service = ApiClientFactory.create(MEPAppConfig.getContext());
                        AddOrgUserRequest root = new AddOrgUserRequest();
                        ArrayList<AddOrgUserRequest.UsersBean> users = new ArrayList<>();

                        // The request nests each unique id as a UserBean inside a UsersBean.
                        for (String uniqueId : user) {
                            AddOrgUserRequest.UsersBean usersBean = new AddOrgUserRequest.UsersBean();
                            AddOrgUserRequest.UserBean userBean = new AddOrgUserRequest.UserBean();
                            userBean.setUnique_id(uniqueId);
                            usersBean.setUser(userBean);

                            users.add(usersBean);
                        }
                        root.setUsers(users);

                        // BooleanResultCallback forwards the server result to memberAddedCallback.
                        service.addOrgUserToBinder(chat.getId(), root).enqueue(new BooleanResultCallback(memberAddedCallback));
                    }
                }
            }


            /**Finish this screen**/
            if(pendingRequests<=0) {
                closeSettings(null);
            }
        } else if (id==R.id.btn_end_conv) {
            showEndConversationDialog();
        } else if (id==R.id.btn_transfer) {
            if (serviceBinder) {
                // Transfer needs service-request details in the config; the pool users for its
                // pool id go to PoolUsersCallback.
                if(binderConfig!=null && binderConfig.getData()!=null && binderConfig.getData().getServiceRequestDetails()!=null){
                    MXProgressHUD.show(getContext());
                    MEPApiInterface service = ApiClientFactory.create(MEPAppConfig.getContext());
                    service.getPoolUsers(binderConfig.getData().getServiceRequestDetails().getServiceRequestPoolId(), null)
                            .enqueue(new PoolUsersCallback(this));
                }
            }
        }
    }

       /**
     * Clears the saved binder name and id, hides the keyboard and finishes the activity.
     * @param view the clicked view, or null when the keyboard need not be hidden
     */
            public final void closeSettings(View view) {
        /** Clear the binder id **/
        PreferenceManager.setBinderName(MEPAppConfig.getContext(), null);
        // The binder id is cleared together with the saved name.
        PreferenceManager.setBinderId(MEPAppConfig.getContext(), null);
        /** Hide keyboard**/
        if(view!=null) {
            // Hiding the keyboard needs a window token, which is why a view is required here.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        getActivity().finish();
    }

    public final void showEndConversationDialog() {
        // It uses the same guard as transfer, so completeServiceRequest can read the request id
        // without further null checks.
        if (serviceBinder) {
            if(binderConfig!=null && binderConfig.getData()!=null && binderConfig.getData().getServiceRequestDetails()!=null){
                MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                // The dialog cannot be cancelled; YES leads to completeServiceRequest and NO leads
                // to dismissDialog.
                dialog.cancelable(false);
                dialog.message(null, getString(R.string.are_you_sure_you_want_to_complete_this_service_request), null);
                dialog.positiveButton(R.string.YES, null, this::completeServiceRequest);
                dialog.negativeButton(R.string.NO , null, BinderMembersFragment::dismissDialog);
                dialog.show();
            }
        }
    }


    /**
     * Returns Unit because the dialog's Kotlin button callback expects a function that returns
     * Unit.
     */
    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public final Unit completeServiceRequest(MaterialDialog dialog) {
        MXProgressHUD.show(getContext());
        MEPApiInterface service = ApiClientFactory.create(MEPAppConfig.getContext());
        SRRequest root = new SRRequest();
        // This relies on the null checks in showEndConversationDialog; the response goes to
        // HudDismissCallback2.
        root.setRequest_id(binderConfig.getData().getServiceRequestDetails().getRequestId());
        service.completeServiceRequest(root).enqueue(new HudDismissCallback2());
        return Unit.INSTANCE;
    }

    /**
     * Shows the Done button while the topic differs from the original one
     * @param s
     * @param start
     * @param before
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if(rightButton!=null) {
            // Example: with originalTopic "Team", typing "Teams" shows Done; deleting the s hides
            // it again.
            rightButton.setVisibility(TextUtils.equals(s,originalTopic)? View.INVISIBLE: View.VISIBLE);
            rightButton.setText(R.string.Done);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    /***** CALL APIS ******/
       public final void loadChatDetails() {
        new LoadChatDetailsTask(this).execute(null, null, null);
    }

    public final void loadBridgeData() {
        // PeopleLoadTask2 loads the people picked to join who are not yet listed by the server.
        new PeopleLoadTask2(this).execute();
    }

    public final void loadMembers()
    {
        try {
            // The HUD is shown before the call; if starting the request throws, it is dismissed
            // here.
            MXProgressHUD.show(getContext());
            if (members == null) {
                members = new ArrayList();
            } else {
                // Clearing keeps the same list object, so an earlier load's results do not remain.
                members.clear();
            }
            chatDetail.getMembers(new MembersLoadCallback(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            MXProgressHUD.dismiss();
            return;
        }
    }

    public final void updateMemberList(ArrayList members1) {
        try {
            if (members1 != null) {
                // The first non-empty call creates the adapter and attaches the click listener;
                // later calls replace the adapter's contents in place. A null list is ignored.
                if (peopleAdapter == null) {

                    // Customers get no item click listener, so for them the rows are display-only.
                    PeopleItemClickListener listener = MyProfileUtil.isCustomer()
                            ? null : new PeopleItemClickListener(this);

                    peopleAdapter = new PeopleAdapter(members1, getActivity(), binderConfig);
                    memberList.setAdapter(peopleAdapter);
                    memberList.setOnItemClickListener(listener);

                } else {
                    peopleAdapter.clear();
                    peopleAdapter.addAll(members1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateActionView() {
        // The first match wins: channel gives unsubscribe, then manage, then leave; if none
        // applies, the row is removed.
        if (channelBinder) {
            actionText.setText(MEPAppConfig.getContext().getResources().getString(R.string.unsubscribe));
        } else if (canManageBinder()) {
            actionText.setText(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_LBL7));
        } else if (canLeaveBinder()) {
            actionText.setText(MEPAppConfig.getContext().getResources().getString(R.string.BNS_DLOG_LBL8));
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    public final void updateUserRole(BinderPeople people, boolean mode) {

        progressDialog.show();
        try {
            AddUserRequest root = new AddUserRequest();
            ArrayList<AddUserRequest.Users> users = new ArrayList<>();

            AddUserRequest.Users user = root.new Users();
            // mode becomes the read_only flag for the single user in the request.
            user.setRead_only(mode);
            AddUserRequest.User user1 = root.new User();
            user1.setUnique_id(people.getUniqueID());
            user.setUser(user1);

            users.add(user);

            root.setUsers(users);
            // The response goes to RemoveBinderUserCallback.
            mepApi.updateUserRole(chat.getId(), root).enqueue(new RemoveBinderUserCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The dialog is dismissed as soon as the request is queued or building it throws.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

   @Override
   public final void onDestroy ()
   {
       super.onDestroy();
       // Each reference is cleaned up and then nulled, so a repeated call skips it; chatRepo may
       // already be null if onCreate finished the activity early.
       if (null != chatRepo) {
           chatRepo.cleanup();
           chatRepo = null;
       }
       if (null != chatDetail) {
           chatDetail.cleanup();
           chatDetail = null;
       }
   }


}
