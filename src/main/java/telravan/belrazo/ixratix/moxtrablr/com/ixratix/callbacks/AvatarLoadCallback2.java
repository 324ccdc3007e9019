package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.net.Uri;

import com.belrazo.sdk.common.ApiCallback;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;

/**
 * Loads the chat avatar from the file path the call returns.
 */
public final class AvatarLoadCallback2 implements ApiCallback {

    public final MEPChatActivity chatActivity;

    public AvatarLoadCallback2(MEPChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onCompleted(Object result) {
        String path = (String) result;

        // Individual chats get CircleTransformRound with the default avatar. Other chats get
        // CircleTransform with the default cover, used both as placeholder and as error image.
        if (chatActivity.chat.isIndividualChat()) {
            RequestCreator request = Picasso.get().load(Uri.fromFile(new File(path)));
            request.transform(new CircleTransformRound());
            request.fit();
            request.placeholder(R.drawable.default_avatar);
            request.error(R.drawable.default_avatar);
            request.centerCrop();
            request.into(chatActivity.profileImage);
        } else {
            RequestCreator request = Picasso.get().load(Uri.fromFile(new File(path)));
            request.transform(new CircleTransform());
            request.fit();
            request.placeholder(R.drawable.default_cover);
            request.error(R.drawable.default_cover);
            request.centerCrop();
            request.into(chatActivity.profileImage);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }
}
