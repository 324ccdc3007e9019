/*
 * Profile of the signed-in user. It extends UserImpl with calls that change the avatar and the
 * first and last name through a MyProfileInteractor. Each call wraps its ApiCallback in an adapter
 * callback that passes on the result of the update.
 */
package com.belrazo.sdk.common.impl;

import android.graphics.Bitmap;

import com.belrazo.binder.internal.AvatarUpdateCallback;
import com.belrazo.binder.internal.MyProfileUpdateCallback;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.util.Log;

public class MyProfileImpl extends UserImpl implements MyProfile {

    public static final int DEFAULT_VALUE = 0;

    public final MyProfileInteractor myProfileInteractor;

    public MyProfileImpl(UserObject userObject) {
        super(userObject);
        // This comes from InteractorFactory, which returns MyProfileImpl's shared interactor
        // instance, so all MyProfileImpl objects use the same one.
        this.myProfileInteractor = InteractorFactory.getInstance().makeMyProfileInteractor();
    }

    @Override
    public void updateMyAvatar(Bitmap avatar, ApiCallback<Void> apiCallback) {
        Log.i("MyProfileImpl", "updateMyAvatar() called with: avatar = {}, apiCallback = {}",
                avatar, apiCallback);
        if (avatar != null) {
            // BitmapHelper turns the one bitmap into 1x, 2x and 4x image paths, and all three are
            // sent together in a single update.
            String image1xPath = BitmapHelper.create1xAvatar(avatar);
            String image2xPath = BitmapHelper.create2xAvatar(avatar);
            String image4xPath = BitmapHelper.create4xAvatar(avatar);
            myProfileInteractor.updateUserProfilePicture(image1xPath, image2xPath, image4xPath,
                    new AvatarUpdateCallback(apiCallback));
        } else {
            Log.e("MyProfileImpl", "updateMyAvatar: avatar is null!");
            // A null avatar reports error code 7 with its converted SDK message. apiCallback is
            // not checked on this path, so a null one throws NullPointerException.
            apiCallback.onError(
                    7,
                    ErrorCodeUtils.convertToSDKErrorMessage(
                            7));
        }
    }

    @Override
    public void updateMyProfile(String firstName, String lastName, ApiCallback<Void> apiCallback) {
        Log.i("MyProfileImpl", "updateMyProfile() called with: firstName = {}, lastName = {}, "
                + "apiCallback = {}", firstName, lastName, apiCallback);
        // Null names are sent as empty strings; the third updateUserInfo argument is always null
        // here.
        firstName = (firstName == null ? "" : firstName);
        lastName = (lastName == null ? "" : lastName);
        myProfileInteractor
                .updateUserInfo(firstName, lastName, null, new MyProfileUpdateCallback(apiCallback));
    }
}
