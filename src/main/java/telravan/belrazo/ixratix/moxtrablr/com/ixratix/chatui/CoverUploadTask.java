/*
 * Uploads a cover image for the given binder off the main thread and then opens that chat.
 * onPreExecute shows the fragment's progress dialog. doInBackground takes the fragment's
 * coverBitmap, or decodes one from coverUri, writes it as a PNG cache file and posts it to the
 * binder's coverupload URL. onPostExecute opens the chat on success; on failure it shows a warning
 * whose button opens the chat anyway. In both cases it then dismisses the progress dialog. The
 * fragment's context and activity are read in both the background step and the main-thread steps.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import com.afollestad.materialdialogs.MaterialDialog;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MultiPartDocumentUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;
import kotlin.Unit;

public final class CoverUploadTask extends AsyncTask<Void, Integer, RemoveBinderUser.RemoveBinderUserResponse> {
    public final String binderId;
    public final NewGroupChatFragment fragment;

    public CoverUploadTask(NewGroupChatFragment fragment, String binderId) {
        this.fragment = fragment;
        this.binderId = binderId;
    }

    @Override
    public RemoveBinderUser.RemoveBinderUserResponse doInBackground(Void[] objects) {
        // Stays null if any step below throws, and onPostExecute treats null as a failed upload.
        RemoveBinderUser.RemoveBinderUserResponse response = null;
        try
        {
            File file = new File(fragment.getContext().getCacheDir(), "chat_cover.png");
            // createNewFile only creates the file when it is absent; a file left by an earlier
            // upload is reused and overwritten by the FileOutputStream below.
            file.createNewFile();

            // A bitmap already set on the fragment is uploaded as is; only when none is set is one
            // decoded from coverUri, and that bitmap is stored back on the fragment.
            if(fragment.coverBitmap == null)
                fragment.coverBitmap = MediaStore.Images.Media.getBitmap(fragment.getActivity().getContentResolver(), fragment.coverUri);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value 30 here.
            fragment.coverBitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
            byte[] data = bos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }
            String url = null;
            try
            {
                // The URL is built as domain + "/" + binderId + "/coverupload"; if reading the
                // domain throws, the exception is only printed and url stays null when passed to
                // uploadFile.
                url = PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext()) + "/" + binderId + "/coverupload";
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            MultiPartDocumentUtility multiPartDocumentUtility = new MultiPartDocumentUtility();
            response = multiPartDocumentUtility.uploadFile(MEPAppConfig.getContext(), file, url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        Dialog progressDialog = fragment.progressDialog;
        if(progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onPostExecute(RemoveBinderUser.RemoveBinderUserResponse response)
    {
        // A null response (the background work failed) is warned of as a failed upload; codes
        // other than the two below still dismiss the progress dialog.
        if (response != null && response.getCode().equalsIgnoreCase("RESPONSE_SUCCESS"))
        {
            PreferenceManager.setBinderName(MEPAppConfig.getContext(), "");
            MEPChatActivity.startWithBinderId(fragment.getActivity(), binderId);
            // Finishing the activity that hosts the fragment means going back from the chat does
            // not return to it.
            fragment.getActivity().finish();
        }
        else if(response == null || response.getCode().equalsIgnoreCase("RESPONSE_FAIL"))
        {
            MaterialDialog alertDialogBuilder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            alertDialogBuilder.title(null, fragment.getString(R.string.DLG_WARN_TXT));
            // noAutoDismiss keeps the warning open after the button tap, so openChat closes it
            // itself; cancelable(false) leaves that button as the only way out.
            alertDialogBuilder.noAutoDismiss();
            alertDialogBuilder.cancelable(false);
            alertDialogBuilder.message(null, fragment.getString(R.string.BNS_DLOG_MSG11), null);
            alertDialogBuilder.positiveButton(R.string.LGN_DLOG_BTN1, null, dialog -> openChat(binderId, dialog));
            alertDialogBuilder.show();
        }
        Dialog progressDialog = fragment.progressDialog;
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Button handler for the failure warning: after closing the dialog it runs the same steps as
     * the success branch, so the user still reaches the chat without the cover. It returns Unit to
     * fit the Kotlin lambda type the dialog expects.
     */
    public final Unit openChat(String binderId, MaterialDialog dialog) {
        dialog.dismiss();
        PreferenceManager.setBinderName(MEPAppConfig.getContext(), "");
        MEPChatActivity.startWithBinderId(fragment.getActivity(), binderId);
        fragment.getActivity().finish();
        return Unit.INSTANCE;
    }
}
