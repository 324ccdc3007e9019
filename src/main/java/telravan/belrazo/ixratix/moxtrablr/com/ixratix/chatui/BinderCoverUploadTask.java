/*
 * Writes the picked cover image to a cache file, uploads it, and then shows the result on the
 * members board. The board is the only shared state: the task reads its bitmap, image URI and
 * chat, and fills in its cover file. It also shows and hides the board's progress dialog.
 * onPreExecute runs on the UI thread and shows the progress dialog. doInBackground then makes the
 * file and posts it, and onPostExecute either warns the user or draws the new cover, closing the
 * progress dialog in every case.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.List;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.belrazo.sdk.chat.model.Chat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.AuditUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MultiPartDocumentUtility;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;

public final class BinderCoverUploadTask extends AsyncTask<Void, Void, RemoveBinderUser.RemoveBinderUserResponse> {

    /**
     * Fragment whose fields this task reads and writes, so it must outlive the upload.
     */
    public final BinderMembersFragment board;

    public BinderCoverUploadTask(BinderMembersFragment board) {
        this.board = board;
    }

    /**
     * Positive-button handler of the warning dialog; because that dialog is built with
     * noAutoDismiss, it stays open until this closes it.
     */
    public final Unit onWarningConfirmed(MaterialDialog dialog) {
        this.board.progressDialog.dismiss();
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Returns null when the file can't be written or when anything in the upload throws.
     * onPostExecute reads null as "show nothing".
     */
    @Override
    public final RemoveBinderUser.RemoveBinderUserResponse doInBackground(Void... params) {
        RemoveBinderUser.RemoveBinderUserResponse response;
        try {
            try {
                // Each run reuses the same cache file name, so a new upload overwrites the
                // previous cover file.
                this.board.coverFile = new File(MEPAppConfig.getContext().getCacheDir(), "upload.jpg");
                this.board.coverFile.createNewFile();
                // An already decoded bitmap is reused, and the image URI is decoded only when none
                // is held yet.
                if (this.board.coverBitmap == null) {
                    this.board.coverBitmap = MediaStore.Images.Media.getBitmap(this.board.getActivity().getContentResolver(), this.board.imageUri);
                }

                Bitmap bitmap = this.board.coverBitmap;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 0 is ignored and the full image is kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                byte[] bytes = stream.toByteArray();
                FileOutputStream output = new FileOutputStream(this.board.coverFile);
                try {
                    output.write(bytes);
                    output.flush();
                } finally {
                    output.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            String domain = PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext());
            // For a chat id "B1" the address becomes the domain followed by "/B1/coverupload".
            StringBuilder url = new StringBuilder();
            url.append(domain).append("/");
            url.append(this.board.chat.getId());
            url.append("/coverupload");
            response = new MultiPartDocumentUtility().uploadFile(MEPAppConfig.getContext(), this.board.coverFile, url.toString());
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }

        return response;
    }

    @Override
    public final void onPostExecute(RemoveBinderUser.RemoveBinderUserResponse response) {
        // A null response skips both the warning and the redraw, and only the final dismiss runs.
        if (response != null) {
            // The constant is the receiver, so a null code does not throw and is handled as
            // success.
            if ("RESPONSE_FAIL".equalsIgnoreCase(response.getCode())) {
                MaterialDialog dialog = new MaterialDialog(this.board.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.title(null, this.board.getString(R.string.DLG_WARN_TXT));
                dialog.noAutoDismiss();
                dialog.cancelable(false);
                dialog.message(null, this.board.getString(R.string.BNS_DLOG_MSG11), null);
                dialog.positiveButton(R.string.GEN_MESG_BTN, null, this::onWarningConfirmed);
                dialog.show();
            } else {
                try {
                    String auditBody = AuditUtil.getAuditBody((String) null, (String) null, "CHAT_COVER_CHANGED_NEW", (List<String>) null);
                    AuditUtil.postLogAudit("CHAT_COVER_CHANGED_NEW", auditBody);
                    // The progress dialog is dismissed again after the branch; dismissing a dialog
                    // that is already closed does nothing.
                    this.board.progressDialog.dismiss();
                    Chat chat = this.board.chat;
                    // Individual chats get a round avatar look with the avatar placeholder, and
                    // all other chats use the cover style.
                    if (chat != null && chat.isIndividualChat()) {
                        // Loads the local file just written rather than fetching the image back
                        // from the server.
                        RequestCreator avatarRequest = Picasso.get().load(Uri.fromFile(this.board.coverFile));
                        avatarRequest.transform(new CircleTransformRound());
                        avatarRequest.fit();
                        avatarRequest.placeholder(R.drawable.default_avatar);
                        avatarRequest.error(R.drawable.default_avatar);
                        avatarRequest.noFade();
                        avatarRequest.into(this.board.coverImage);
                    } else {
                        RequestCreator coverRequest = Picasso.get().load(Uri.fromFile(this.board.coverFile));
                        coverRequest.transform(new CircleTransform());
                        coverRequest.fit();
                        coverRequest.placeholder(R.drawable.default_cover);
                        coverRequest.error(R.drawable.default_cover);
                        coverRequest.noFade();
                        coverRequest.into(this.board.coverImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        this.board.progressDialog.dismiss();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.board.progressDialog.show();
    }
}
