package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.net.Uri;

import com.belrazo.sdk.common.ApiCallback;

import java.io.File;

import fr.a0_2;
import fr.v_2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPRingActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;

/**
 * Avatar Download Callback
 */
public final class AvatarLoadCallback implements ApiCallback
{
    public final MEPRingActivity activity;

    public AvatarLoadCallback(MEPRingActivity activity) { this.activity = activity; }

    @Override
    public final void onCompleted(final Object data)
    {
        String savePath = (String) data;
        a0_2 imageRequest = v_2.d().f(Uri.fromFile(new File(savePath)));
        imageRequest.f(new CircleTransformRound());
        imageRequest.e();
        imageRequest.d(R.drawable.user_avatar);
        imageRequest.b(R.drawable.user_avatar);
        imageRequest.c = true;
        imageRequest.c(this.activity.avatarView);
    }

    @Override
    public final void onError(final int errCode, final String errMsg) { }
}
