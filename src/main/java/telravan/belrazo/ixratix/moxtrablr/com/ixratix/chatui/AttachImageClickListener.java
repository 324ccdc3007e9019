package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import pickmedia.PickLauncher;
import pickmedia.PickRequest;

import mediasupport.MediaHelper;
import mediatype.AnyMediaType;
import mediatype.ImageMediaType;
import mediatype.ImageMimeType;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

/**
 * Click handler that opens the image picker for a BinderMembersFragment.
 */
public final class AttachImageClickListener implements View.OnClickListener {
    public final BinderMembersFragment fragment;

    public AttachImageClickListener(BinderMembersFragment binderMembersFragment) {
        this.fragment = binderMembersFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageMediaType imageMediaType = ImageMediaType.INSTANCE;
        AnyMediaType anyMediaType = AnyMediaType.INSTANCE;
        try {
            // The current member list is wrapped in a fresh BinderPeople before picking. This is
            // skipped when the list is null, and any earlier binderPeople is then kept.
            if (fragment.binderPeopleList != null) {
                fragment.binderPeople = new BinderPeople();
                fragment.binderPeople.setBinderPeopleList(fragment.binderPeopleList);
            }
            PickLauncher pickLauncher = fragment.pickLauncher;
            // With no launcher on the fragment, no picker opens and the click only does the wrap
            // above.
            if (pickLauncher != null) {
                MediaHelper.getImageMimeType();
                ImageMimeType imageMimeType = new ImageMimeType("image/*");
                PickRequest request = new PickRequest();
                request.mediaType = anyMediaType;
                MediaHelper.getImageMimeType();
                request.mediaType = imageMimeType;
                request.source = imageMediaType;
                pickLauncher.launch(request, null);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so a click never throws out of the handler.
            e.printStackTrace();
        }
    }
}
