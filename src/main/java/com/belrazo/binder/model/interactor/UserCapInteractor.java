package com.belrazo.binder.model.interactor;

public interface UserCapInteractor extends Interactor {
    void fetchUserCap(Interactor.Callback<Void> cb);
    void fetchSessionOwnerCap(String sessionKey, Interactor.Callback<Void> cb);
    long getValue(int boardType, String key, long defaultValue);
}
