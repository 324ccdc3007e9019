/*
 * Drives the new group chat screen: a name field, an optional cover image and a list of people to
 * add. onCreate prepares the repository, the keyboard service and the media picker. onCreateView
 * wires the toolbar buttons, invite row, cover row and text watcher, then starts a PeopleLoadTask.
 * onCreateClicked checks the name and calls createGroup, which checks the contacts and asks the
 * chat repository to create the chat; onChatCreated then audits the chat and either uploads the
 * cover or opens the chat. The contacts list, selectedContacts and coverBitmap are the state these
 * steps share.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.orhanobut.simplelistview.SimpleListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.PeopleListAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;

public class NewGroupChatFragment extends BaseFragment {

    public EmployeeRepository groupHelper;
    public String photoPath;
    public TextView alertMessage;
    public Uri coverUri;
    /**
     * Set from the crop result; when it is non-null, onChatCreated uploads it instead of opening
     * the chat directly.
     */
    public Bitmap coverBitmap;
    public EditText binderNameEdit;
    public ImageView coverImage;
    public InputMethodManager inputMethodManager;
    /**
     * Raw list whose items are cast to BinderPeople when roles are checked; a null or empty list
     * blocks group creation.
     */
    public ArrayList contacts;
    public ProgressDialog progressDialog;
    /**
     * Ids returned by the contact picker, passed unchanged into the audit body when the chat is
     * created.
     */
    public ArrayList selectedContacts;
    public ActivityResultLauncher activityResultLauncher;
    public SimpleListView contactListView;
    public PeopleListAdapter contactAdapter;

    public Toolbar toolbar;
    /**
     * A picture rotation of zero degrees means the decoded bitmap needs no rotation.
     */
    public static final int NONE = 0;

    public final void onCreateClicked() {
        // Whitespace-only names show the alert, but an accepted name is saved and used untrimmed,
        // so "  Team " keeps its spaces.
        if (!TextUtils.isEmpty(binderNameEdit.getText().toString().trim())) {
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), binderNameEdit.getText().toString());
            // The keyboard is closed before creation starts, since onCreateView forces it open.
            inputMethodManager.hideSoftInputFromWindow(this.binderNameEdit.getWindowToken(), 0);
            createGroup(binderNameEdit.getText().toString());
        } else {
            alertMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MepNavigator.REQUESTR_SELECT_CONTACT) {
            // The chosen contact ids are stored and the people list is reloaded.
            if (resultCode == Activity.RESULT_OK) {
                selectedContacts = data.getStringArrayListExtra("selectedContacts");
                new PeopleLoadTask(this).execute(new Void[]{null, null, null});
            }
        } else if (requestCode == 6709) {
            this.getActivity();
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The rotation is read from the file at photoPath, while the bitmap itself is
                    // loaded from the URI in the result's "output" extra.
                    int degree = AndroidUtils.readPictureDegree(this.photoPath);
                    Uri picUri = data.getParcelableExtra("output");
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), picUri);
                    // Rotating here keeps both the preview and the stored coverBitmap upright.
                    if (degree != NONE) {
                        bitmap = AndroidUtils.rotateImage(degree, bitmap);
                    }

                    if (this.coverImage != null && bitmap != null) {
                        this.coverImage.setImageBitmap(bitmap);
                    }

                    this.coverBitmap = bitmap;
                    Objects.toString(bitmap);
                } catch (IOException e) {
                    // the current cover is kept
                }
            }
        } else {
            // Request codes other than the two handled above go to the base fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.groupHelper = new EmployeeRepository();
        // Fetched here so onCreateView and onCreateClicked can show and hide the keyboard.
        this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started; picks go to FileChooserCallback.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new FileChooserCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_binder, container, false);
        this.progressDialog = this.createProgressDialog();
        this.alertMessage = (TextView) view.findViewById(R.id.tv_alert_msg);
        this.binderNameEdit = (EditText) view.findViewById(R.id.conversationEditText);
        this.binderNameEdit.setHint(MEPAppConfig.getContext().getResources().getString(R.string.CCT_SCRN_LBL1));
        // Focus plus a forced toggle brings the keyboard up at once, so the user can type the chat
        // name.
        this.binderNameEdit.requestFocus();
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatTextView common_title = (AppCompatTextView) this.toolbar.findViewById(R.id.tv_title);
        common_title.setText(R.string.new_group_chat);
        AppCompatButton cancelButton = (AppCompatButton) this.toolbar.findViewById(R.id.btn_left);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new CloseButtonListener(this));
        AppCompatButton createButton = (AppCompatButton) this.toolbar.findViewById(R.id.btn_right);
        createButton.setVisibility(View.VISIBLE);
        createButton.setTextColor(ConfigUtils.getHeaderFgColor(getContext()));

        createButton.setText(R.string.Create);
        createButton.setOnClickListener(new ViewClickListener(this));
        View inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        inviteLayout.setOnClickListener(new ContactPickerClickListener2(this));
        this.contactListView = (SimpleListView) view.findViewById(R.id.list);
        this.contactAdapter = new PeopleListAdapter(this.getContext(), R.layout.mepteam_item, new TimelinePresenterRef(this));
        this.contactListView.setAdapter(this.contactAdapter);
        this.binderNameEdit.addTextChangedListener(new TextVisibilityWatcher(this));
        View coverUploadLayout = view.findViewById(R.id.layout_cover_upload_LinearLayout);
        // The cover row may be absent from the layout, so its click handler is attached only when
        // the row is found.
        if (coverUploadLayout != null) {
            coverUploadLayout.setOnClickListener(new CoverClickListener(this));
        }
        this.coverImage = (ImageView) view.findViewById(R.id.coverCurrent);
        // Loading starts only after every view and the adapter exist; the same task runs again
        // when the contact picker returns.
        new PeopleLoadTask(this).execute(new Void[]{null, null, null});
        return view;
    }

    /**
     * Returns Unit because the dialog button callback is a Kotlin function type; the parameter is
     * the dialog that was tapped.
     */
    public static Unit dismissWarningDialog(MaterialDialog warningAlertDialog) {
        warningAlertDialog.dismiss();
        return Unit.INSTANCE;
    }

    public final void createGroup(String binderName) {
        boolean customerAdded = false;

        // When this preference flag is on, at least one contact must have the role Customer, in
        // any case. Roles [Employee, customer] pass; [Employee] shows a warning and stops.
        if (PreferenceManager.getACLFUN61(getContext())) {

            if (this.contacts != null && this.contacts.size() > 0) {
                for (Object next : contacts) {
                    if (((BinderPeople) next).getRole().equalsIgnoreCase("Customer")) {
                        customerAdded = true;
                        break;
                    }
                }
            }

            // With the flag on and no contacts at all, this customer warning shows instead of the
            // contact warning below.
            if (!customerAdded) {
                MaterialDialog warningAlertDialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                warningAlertDialog.cancelable(false);
                warningAlertDialog.message(null, getString(R.string.select_at_least_one_customer), null);
                warningAlertDialog.positiveButton(R.string.LGN_DLOG_BTN1, null, NewGroupChatFragment::dismissWarningDialog);
                warningAlertDialog.show();
                return;
            }
        }

        if (this.contacts != null && !this.contacts.isEmpty()) {
            this.progressDialog.show();
            ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
            // Either the delegate or the repository may be null; in that case no chat request is
            // sent.
            if (clientDelegate != null) {

                ChatRepo chatRepo = clientDelegate.createChatRepo();
                if (chatRepo != null) {
                    progressDialog.show();
                    // The chat is created asynchronously; CreateChatCallback receives the outcome.
                    chatRepo.createGroupChat(binderName, new CreateChatCallback(this));
                }
            }
        } else {
            // An empty contact list cannot form a group, so the user is asked to pick at least one
            // contact.
            MaterialDialog warningAlertDialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            warningAlertDialog.cancelable(false);
            String alertMsg = getString(R.string.select_at_least_one_contact);
            warningAlertDialog.message(null, alertMsg, null);
            warningAlertDialog.positiveButton(R.string.LGN_DLOG_BTN1, null, NewGroupChatFragment::dismissErrorDialog);
            warningAlertDialog.show();
        }
    }

    /**
     * Same shape as dismissWarningDialog, used for the empty-contacts dialog.
     */
    public static Unit dismissErrorDialog(MaterialDialog errorAlertDialog) {
        errorAlertDialog.dismiss();
        return Unit.INSTANCE;
    }

    public final void onChatCreated(Chat chat) {
        String title = "CHAT_CREATED_NEW";
        String topic2 = chat.getTopic();
        String chatId2 = chat.getId();
        String body = "Conversation ID:" + chat.getId();

        // The audit entry is posted before either branch, so it is logged whether or not a cover
        // is uploaded.
        AuditUtil.postLogAudit(title, AuditUtil.getAuditBody(topic2, chatId2, body, selectedContacts));

        // With a cover, the next step is left to CoverUploadTask, which gets the new chat id; the
        // progress dialog is not closed here in that case.
        if (this.coverBitmap != null) {
            String binderId = chat.getId();
            new CoverUploadTask(this, binderId).execute(new Void[]{null, null, null});
        } else {
            // Without a cover, the chat id is saved, the chat screen opens and this activity
            // closes, then the progress dialog is dismissed.
            PreferenceManager.setBinderId(MEPAppConfig.getContext(), chat.getId());
            MEPChatActivity.startWithBinderId(getActivity(), chat.getId());
            getActivity().finish();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }


    }
}
