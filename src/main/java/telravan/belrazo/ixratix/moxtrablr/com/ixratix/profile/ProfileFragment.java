/*
 * Shows the signed-in user's profile screen and lets the user change it. onCreate must run first:
 * it fetches the profile, creates the ProfilePresenter with this fragment as its view, registers
 * the avatar-update receiver, requests any camera and storage permissions not yet granted, and
 * registers the media-picker launcher. onCreateView inflates the layout, keeps the widgets in
 * public fields and wires the listener classes. onViewCreated asks the presenter to refresh, and
 * callbacks such as ProfileUpdateCallback then write into those fields. onActivityResult takes a
 * camera picture through cropping, rotation and upload, and reloads the profile after an
 * out-of-office change.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.squareup.picasso.Picasso;
import org.apache.commons.lang3.StringUtils;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.afollestad.materialdialogs.MaterialDialog;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.sdk.ChatClient;

import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPMyProfileInteractorImpl;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

/**
 * The widget fields are public because separate callback and listener classes read and write them
 * directly. They are null until onCreateView has run.
 */
@SuppressWarnings("deprecation")
public class ProfileFragment extends BaseFragment implements OutOfOfficeView, View.OnClickListener {

    public View languageLayout;
    public Spinner languageSpinner;

    /**
     * Request code that this fragment passes to the activity's PermissionHelper in place of the
     * one it receives.
     */
    public static final int NO_REQUEST = 0;
    /**
     * Application context set in onCreate. onCreateView and setButtonColor use it, so neither may
     * run before onCreate.
     */
    public Context context;
    /**
     * Created in onCreateView and nulled in onDestroyView, which is why the progress methods check
     * it for null.
     */
    public ProgressDialog progressDialog;
    public TextView nameText;
    public TextView roleText;
    public ImageView coverImage;
    public Button statusButton;
    public Toolbar toolbar;
    /**
     * Created in onCreate and given this fragment as its view, so callbacks can reach the fragment
     * through presenter.view.
     */
    public ProfilePresenter presenter;
    public LocalBroadcastManager localBroadcastManager = null;
    public ArrayList spareList;
    public LinearLayout customStatusLayout;
    public TextView oooMessageText;
    public TextView logoutButton;
    // Customer ID and sub segment
    public TextView customerIdText;
    public TextView subSegmentText;

    public LinearLayoutManager layoutManager;

    public MEPApiInterface apiInterface;

    public RemoveBinderUser removeBinderUserRequest;

    public RemoveBinderUser.RemoveBinderUserResponse removeBinderUserResponse;

    public Bitmap selectedBitmap = null;
    public Uri outputUri = null;

    public Users currentUser;

    public File tempImageFile = null;

    public MaterialDialog pendingUpload = null;

    public ActivityResultLauncher resultLauncher;
    /**
     * Path of the camera picture. It is kept from the camera result to the crop result so the
     * rotation can be read from the original file.
     */
    public String imagePath = null;
    /**
     * Always starts with CAMERA. onCreate appends the storage permissions that the device's API
     * level needs.
     */
    public final ArrayList<String> permissionsToRequest = new ArrayList<>(Arrays.asList(
            new String[]{
                    Manifest.permission.CAMERA
            }));

    public RoleDisplayNameUtil roleDisplayNameUtil;

    /**
     * One receiver per fragment instance, created with the fragment. It is registered in onCreate
     * and unregistered in onDestroy.
     */
    public final ProfileUpdateReceiver avatarReceiver = new ProfileUpdateReceiver(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper is the host activity's (BaseActivity creates it).
        PermissionHelper permissionHelper = ((BaseActivity) getActivity()).permissionHelper;
        // The host activity's helper may not exist, and the result is then dropped.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(NO_REQUEST, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an MEPMainActivity, or this cast throws.
        MEPMainActivity applicationDelegate = (MEPMainActivity) getActivity();
        applicationDelegate.hideTabbar(false);
        context = getActivity().getApplicationContext();
        PreferenceManager.setLastChatActivity(context, 0);

        // The profile fetch starts before the presenter exists, so anything it triggers cannot
        // rely on this fragment's presenter.
        getMyProfile();


        presenter = new ProfilePresenter();
        presenter.initialize(getActivity());
        // The view is assigned after initialize, so the presenter has no view during initialize.
        presenter.view = this;

        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(avatarReceiver, new IntentFilter("mep-me-update-download"));

        // Write permission is requested only below API level 30. The read permissions come from
        // AndroidUtils for every level.
        if (Build.VERSION.SDK_INT < 30) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissionsToRequest.addAll(AndroidUtils.getReadStoragePermissionsList());
        /*Check required permissions are available or all permission granted or not*/
        List<String> permissionsRejected = new ArrayList<>();
        for (String perm : permissionsToRequest) {
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsRejected.add(perm);
            }
        }
        // Only permissions not yet granted are requested, under request code 100. If all are
        // already granted, no prompt is shown.
        if (!permissionsRejected.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(getActivity(), permissionsRejected.toArray(new String[permissionsRejected.size()]), 100);
        }

        roleDisplayNameUtil = new RoleDisplayNameUtil();
        // Activity-result launchers must be registered before the fragment is started, which is
        // why this happens in onCreate and not on a click.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                new ProfileImageResultListener(this)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        progressDialog = createProgressDialog();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitleTextColor(context.getColor(R.color.mep_colorPrimary));
        AppCompatImageButton btnLeft = (AppCompatImageButton) toolbar.findViewById(R.id.btn_left);
        // In the RM mobile session, the close button stays in the layout but is hidden, so the
        // title keeps its position.
        if (MEPAppConfig.getSessionType().equals(MEPAppConfig.RM_APP_MOBILE)) {
            btnLeft.setVisibility(View.INVISIBLE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
        }
        btnLeft.setImageResource(R.drawable.ic_close);
        HideMyProfileClickListener hideMyProfileClickListener = new HideMyProfileClickListener(this);
        btnLeft.setOnClickListener(hideMyProfileClickListener);

        AppCompatTextView title = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);
        title.setText(R.string.Profile_int);

        // The support action bar is set up only for non-RM users. It must exist in that case, or
        // these calls throw.
        if (!PreferenceManager.getIsRM(getContext())) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_kill_app2);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().show();
            activity.getSupportActionBar().setHomeButtonEnabled(true);
        }

        customStatusLayout = (LinearLayout) view.findViewById(R.id.userCustomStatusLayout);
        customStatusLayout.setOnClickListener(new OutOfOfficeMessageClickListener(this));
        toolbar.setNavigationOnClickListener(new HideMyProfileTapListener(this));

        coverImage = (ImageView) view.findViewById(R.id.iv_cover);
        // The cover image is tappable only when at least one of the two flags is on. Otherwise it
        // has no click listener.
        if (PreferenceManager.getACLFUN27(context) || PreferenceManager.getACLFUN29(context)) {
            coverImage.setOnClickListener(new RoleDialogClickListener(this));
        }
        statusButton = (Button) view.findViewById(R.id.statuButton);
        nameText = (TextView) view.findViewById(R.id.tv_username);
        roleText = (TextView) view.findViewById(R.id.tv_userdetail);
        customerIdText = (TextView) view.findViewById(R.id.tv_userCustomerId);
        subSegmentText = (TextView) view.findViewById(R.id.tv_userSubSegment);
        oooMessageText = (TextView) view.findViewById(R.id.ooo_msg);
        logoutButton = (TextView) view.findViewById(R.id.login_out);
        // The button stays in its layout default state unless logout is enabled, but the click
        // handler is attached either way.
        if (MEPAppConfig.enableLogoutButton()) {
            logoutButton.setVisibility(View.VISIBLE);
        }

        logoutButton.setOnClickListener(this);

        // Shows the avatar stored in preferences, cropped to a circle. The default avatar covers
        // both the wait and a failed load, and nothing is loaded when no URL is stored.
        if (PreferenceManager.getIMageUrl(MEPAppConfig.getContext()) != null && !TextUtils.isEmpty(PreferenceManager.getIMageUrl(MEPAppConfig.getContext()))) {

            RequestCreator request = Picasso.get().load(Uri.parse(PreferenceManager.getIMageUrl(MEPAppConfig.getContext())));
            request.transform(new CircleTransformRound());
            request.fit();
            request.placeholder(R.drawable.user_avatar);
            request.error(R.drawable.user_avatar);
            request.noFade();
            request.into(coverImage);

        }

        languageLayout = view.findViewById(R.id.appLanguageLayout);
        // The language row appears only under this flag. Otherwise languageSpinner stays null.
        if (PreferenceManager.getACLFUNConfig(getContext(), "ACL-FUN-462")) {
            languageLayout.setVisibility(View.VISIBLE);
            languageSpinner = view.findViewById(R.id.language_spinner);
            String[] languageSpinnerList = getResources().getStringArray(R.array.language_array);
            ArrayAdapter languageSpinnerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, languageSpinnerList);
            languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this));
            languageSpinner.setAdapter(languageSpinnerAdapter);
            languageSpinner.setSelection(getCorrectLanguageSpinnerPosition(), true);
        }

        return view;
    }

    /**
     * Maps the stored language code to its label in R.array.language_array and returns that
     * label's index. For example, "zh-Hant" gives "Traditional Chinese" and then its position in
     * the array. Any other code, such as "fr", falls back to "English". A label missing from the
     * array gives 0.
     */
    private int getCorrectLanguageSpinnerPosition() {
        String currentLanguage = "English";
        String language = PreferenceManager.getISO(getContext(), "en");
        int position = 0;

        if (language.equalsIgnoreCase("zh_CN") || language.equalsIgnoreCase("zh-Hans")) {
            currentLanguage = "Simplified Chinese";
        } else if (language.equalsIgnoreCase("zh_TW") || language.equalsIgnoreCase("zh-Hant")) {
            currentLanguage = "Traditional Chinese";
        }

        String[] languages = getResources().getStringArray(R.array.language_array);

        for (int i = 0; i < languages.length; i++) {
            if (StringUtils.equals(currentLanguage, languages[i])) {
                position = i;
                break;
            }
        }

        return position;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            // The presenter is null only if onCreate did not create it.
            presenter.refreshUserInfo(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PreferenceManager.setLastActivity(context, 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (progressDialog != null) {
            // Nulling the dialog makes later showProgress and hideProgress calls, for example from
            // a late callback, do nothing.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // fragment.
        localBroadcastManager.unregisterReceiver(avatarReceiver);
        avatarReceiver.clearAbortBroadcast();
    }

    @Override
    public void showProgress() {
        // The dialog is shown only while the host activity is alive, because a dialog window needs
        // a live activity.
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void hideProgress() {
        // Unlike showProgress, a detached fragment with no activity still dismisses the dialog,
        // because a null activity takes the first branch.
        if (getActivity() == null || !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Errors reported to this view are not displayed.
     */
    @Override
    public void showError(String err) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.login_out) {
            ((MEPMainActivity) getActivity()).setSessionExpired(false);
            if (presenter != null) {
                MvpView presenterView = presenter.view;
                if (presenterView != null) {
                    presenterView.showProgress();
                }
                // The presenter's context must be an Activity for this cast.
                MEPMyProfileInteractorImpl interactor = new MEPMyProfileInteractorImpl((Activity) presenter.context);
                LogoutCallback logoutCallback = new LogoutCallback(presenter);
                // The config chooses between the two logout calls. Both report to the same
                // LogoutCallback, which logs out locally whatever the outcome.
                if (MEPAppConfig.isEnableLogoutWithoutUnlink()) {
                    interactor.logoutMEPWithoutUnlink(logoutCallback);
                    return;
                }
                interactor.logoutMEPWithUnlink(logoutCallback);
            }
        }
    }


    // Get me profile
    private void getMyProfile() {
        ChatClient.getMyProfile();
    }

    /**
     * Tints the status button background with a color string such as "#4CAF50". Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse. mutate() keeps the tint from
     * reaching other users of the same drawable resource.
     */
    public void setButtonColor(String code) {
        Drawable buttonDrawable = context.getDrawable(R.drawable.button_bg_trans);
        buttonDrawable.mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor(code), PorterDuff.Mode.SRC_IN));
        statusButton.setBackground(buttonDrawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;
        switch (requestCode) {

            // picture taken with the camera, crop it
            case 300:
                if (getActivity().RESULT_OK == resultCode) {

                    // The camera result is read from a fixed file in the temp folder. Cropping
                    // starts only if that file exists.
                    File fl = new File(ApplicationDelegate.getTempFolder(), "taken_picture.jpg");

                    if (fl.exists()) {
                        imagePath = fl.getAbsolutePath();

                        if (!TextUtils.isEmpty(imagePath)) {
                            CameraUtil.cropImage(getContext(), ProfileFragment.this, imagePath);
                        }
                    }
                }
                break;

            case 200:
                if (getActivity().RESULT_OK == resultCode) {
                    Bitmap croppedImage = BitmapFactory.decodeFile(null);
                    selectedBitmap = croppedImage;
                    new ProfilePictureUploadTask(this).execute(null, null, null);
                }
                break;

            // cropped picture, upload it
            case 6709:
                if (getActivity().RESULT_OK == resultCode) {

                    try {
                        // The rotation comes from the original camera file, while the cropped
                        // bitmap is read from the URI in the result's EXTRA_OUTPUT.
                        int degree = AndroidUtils.readPictureDegree(imagePath);
                        Uri fileUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        bitmap = MediaStore.Images.Media.getBitmap(
                                (getActivity().getContentResolver()),
                                fileUri);

                        // The image is rotated only when the camera file records a nonzero angle.
                        // Otherwise the cropped bitmap is uploaded as it is.
                        if (degree != 0) {
                            selectedBitmap = AndroidUtils.rotateImage(degree, bitmap);
                        } else {
                            selectedBitmap = bitmap;
                        }

                        // An IOException from reading the bitmap skips the upload and is logged.
                        new ProfilePictureUploadTask(this).execute(null, null, null);
                    } catch (IOException e) {
                        Log.e("ProfileFragment", "Failed to read cropped image", e);
                    }
                }
                break;

            // reload the profile after a status change
            case MepNavigator.REQUESTR_OUT_OF_OFFICE:
                // After the out-of-office screen returns OK, the profile is refreshed with false
                // rather than the true used in onViewCreated.
                if (Activity.RESULT_OK == resultCode) {
                    if (presenter != null) {
                        presenter.refreshUserInfo(false);
                    }
                }
        }
    }

}
