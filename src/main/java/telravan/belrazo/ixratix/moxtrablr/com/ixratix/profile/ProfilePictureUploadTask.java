/*
 * Uploads the chosen profile picture off the main thread. onPreExecute shows progress.
 * doInBackground writes the fragment's bitmap, or one loaded from outputUri, as PNG into
 * avatar.png in the cache directory and posts it to the picture upload URL, storing request and
 * response on the fragment. onPostExecute shows a warning dialog for a RESPONSE_FAIL code,
 * otherwise audits and refreshes user info, and always hides progress.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MultiPartDocumentUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;


public final class ProfilePictureUploadTask extends AsyncTask<Void, Void, RemoveBinderUser.RemoveBinderUserResponse> {

    /**
     * doInBackground writes removeBinderUserRequest, removeBinderUserResponse, tempImageFile and
     * selectedBitmap on this fragment from the worker thread.
     */
    public final ProfileFragment fragment;

    public ProfilePictureUploadTask(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        fragment.showProgress();
    }

    @Override
    public final RemoveBinderUser.RemoveBinderUserResponse doInBackground(Void... params) {
        try {
            // If any later step throws, null is returned and onPostExecute only hides progress.
            fragment.removeBinderUserRequest = new RemoveBinderUser();
            fragment.removeBinderUserResponse = fragment.removeBinderUserRequest.new RemoveBinderUserResponse();

            // The same cache file name is used each time, so every upload overwrites the previous
            // avatar.png. createNewFile does nothing when the file already exists.
            fragment.tempImageFile = new File(fragment.context.getCacheDir(), "avatar.png");
            fragment.tempImageFile.createNewFile();

            // A bitmap already set on the fragment takes priority. Only without one is the image
            // decoded from outputUri, and it then stays on the fragment.
            if (fragment.selectedBitmap == null)
                fragment.selectedBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.outputUri);

            //Convert Bitmap to byte array
            ByteArrayOutputStream baas = new ByteArrayOutputStream();
            fragment.selectedBitmap.compress(Bitmap.CompressFormat.PNG, 30, baas /*ignored for PNG*/);
            byte[] bArr = baas.toByteArray();

            // The finally block closes the stream even when write or flush throws.
            FileOutputStream fo = new FileOutputStream(fragment.tempImageFile);
            try {
                fo.write(bArr);

                fo.flush();
            } finally {
                fo.close();
            }

            // The base URL comes from preferences, and the auditflag query value is left empty.
            String serviceUrl = PreferenceManager.getMEPBaseURL(fragment.context) + "/fileservice/picture/upload?auditflag=";
            fragment.removeBinderUserResponse = new MultiPartDocumentUtility().uploadFile(fragment.context, fragment.tempImageFile, serviceUrl);
        } catch (IOException e) {
            e.printStackTrace();
            fragment.removeBinderUserResponse = null;
        } catch (Exception e) {
            e.printStackTrace();
            fragment.removeBinderUserResponse = null;
        }
        return fragment.removeBinderUserResponse;
    }

    @Override
    public final void onPostExecute(RemoveBinderUser.RemoveBinderUserResponse result) {
        if (result != null) {
            // Codes are compared ignoring case. Any code other than RESPONSE_FAIL, including null,
            // takes the success branch.
            if ("RESPONSE_FAIL".equalsIgnoreCase(result.getCode())) {
                // The dialog cannot be cancelled or auto-dismissed, so only its positive button,
                // through onDismissAlert, closes it.
                MaterialDialog mAlertDialogBuilder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                mAlertDialogBuilder.title(null, fragment.context.getResources().getString(R.string.DLG_WARN_TXT));
                mAlertDialogBuilder.noAutoDismiss();
                mAlertDialogBuilder.cancelable(false);
                mAlertDialogBuilder.message(null, fragment.context.getResources().getString(R.string.BNS_DLOG_MSG16), null);
                mAlertDialogBuilder.positiveButton(R.string.GEN_MESG_BTN, null, dialog -> onDismissAlert(dialog));
                mAlertDialogBuilder.show();

            } else {
                // Exceptions while auditing or refreshing are printed and do not stop the
                // hideProgress call that follows.
                try {
                    AuditUtil.postLogAudit("USER_PROFILE_PICTURE_CHANGED_NEW",
                            AuditUtil.getAuditBody("User Profile Picture Changed", null, "User Profile Picture Changed", null));

                    fragment.hideProgress();
                    if (fragment.presenter != null) {
                        fragment.presenter.refreshUserInfo(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        fragment.hideProgress();
    }

    /**
     * Dismiss handler for the failure alert. It returns Unit.INSTANCE because the button callback needs a
     * return value.
     */
    public final Unit onDismissAlert(MaterialDialog dialog) {
        fragment.hideProgress();
        dialog.dismiss();
        return Unit.INSTANCE;
    }

}
