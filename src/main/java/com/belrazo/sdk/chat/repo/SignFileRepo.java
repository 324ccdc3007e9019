package com.belrazo.sdk.chat.repo;

import com.belrazo.sdk.chat.model.SignFile;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;
import java.util.List;

public interface SignFileRepo extends BaseRepo<SignFile> {
    void cleanup();
    List<SignFile> getList();
    void fetchSignFiles(ApiCallback<List<SignFile>> apiCallback);
    void setOnChangedListener(BaseRepo.OnRepoChangedListener<SignFile> eventListener);
}
