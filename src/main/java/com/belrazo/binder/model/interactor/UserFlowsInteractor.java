package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserFlow;
import java.util.List;

public interface UserFlowsInteractor extends Interactor {
    void init(OnUserFlowCallback callback);
    void cleanup();
    void subscribe(Interactor.Callback<List<UserFlow>> callback);
    void subscribe(boolean todoOnly, Interactor.Callback<List<UserFlow>> callback);
    void access(UserFlow flow, Interactor.Callback<Void> callback);
    void dismiss(UserFlow flow, Interactor.Callback<Void> callback);
}
