/*
 * Stores the trimmed result of an asynchronous API call as the image path of the BinderPeople it
 * was built with. onError does nothing, so a failed call leaves the path as it was.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

public final class AvatarUploadCallback implements ApiCallback<String> {
    public final BinderPeople people;

    public AvatarUploadCallback(BinderPeople people) {
        this.people = people;
    } // AvatarUploadCallback()

    @Override
    public final void onError(final int errorCode, final String errorMessage) {
    } // onError()

    @Override
    public void onCompleted(final String token) {
        // trim() strips surrounding whitespace; a null token throws here before the path is set.
        people.setImgPath(token.trim());
    } // onCompleted()

} // AvatarUploadCallback
