/*
 * Gives a chat's signature files through a BinderFileFolderInteractor created in the constructor.
 * fetchSignFiles subscribes with a SignFileListCallback that wraps the caller's ApiCallback.
 * setOnChangedListener initialises the interactor with the chat's inner binder and a
 * SignatureFilesCallback4. wrapSignFiles turns entities into SignFileImpl objects. cleanup drops
 * the interactor, so it must be the last call on the repo.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.internal.SignFileListCallback;
import com.belrazo.binder.internal.SignatureFilesCallback4;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.sdk.chat.repo.SignFileRepo;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SignFileRepoImpl implements SignFileRepo {

    public final Chat chat;

    /**
     * Stays non-final because cleanup sets it to null.
     */
    public BinderFileFolderInteractor fileFolderInteractor;

    public SignFileRepoImpl(Chat chat) {
        this.chat = chat;

        this.fileFolderInteractor = InteractorFactory.getInstance().makeBinderFileFolderInteractor();
    }

    public Chat getChat() {
        return chat;
    }

    //////////////////////////////////////////////////////
    ///// SignFileRepo Implementation
    @Override
    public void cleanup() {
        if (null != fileFolderInteractor) {
            fileFolderInteractor.cleanup();
            fileFolderInteractor = null;
        }
    }

    @Override
    public List<SignFile> getList() {
        // Always throws; the list is only available asynchronously through fetchSignFiles.
        throw new UnsupportedOperationException("Use API fetchSignFiles() instead.");
    }

    @Override
    public void fetchSignFiles(ApiCallback<List<SignFile>> apiCallback) {
        Log.i("SignFileRepoImpl", "getList() called with apiCallback = {}", apiCallback);

        final SignFileListCallback fetchCallback = new SignFileListCallback(this, apiCallback);
        fileFolderInteractor.subscribeSignatureFiles(fetchCallback);
    }

    @Override
    public void setOnChangedListener(BaseRepo.OnRepoChangedListener<SignFile> eventListener) {
        Log.i("SignFileRepoImpl", "setOnChangedListener() called with listener = {}", eventListener);

        // Requires the chat to be a ChatImpl; any other Chat implementation fails here with
        // ClassCastException.
        fileFolderInteractor.init(((ChatImpl) chat).getUserBinder().getInnerBinder(), null, new SignatureFilesCallback4(this, eventListener));
    }

    public static ArrayList<SignFile> wrapSignFiles(List<SignatureFile> signFiles) {
        ArrayList<SignFile> signFileList = new ArrayList<SignFile>();
        // Builds one SignFileImpl per entity, keeping input order; an empty input gives an empty
        // list.
        for (SignatureFile file : signFiles) {
            SignFile signFile = new SignFileImpl(file);
            signFileList.add(signFile);
        }
        return signFileList;
    }
}
