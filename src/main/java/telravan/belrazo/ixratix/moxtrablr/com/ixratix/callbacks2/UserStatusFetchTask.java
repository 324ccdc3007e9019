package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.UserStatusUpdateHandlerService;

public final class UserStatusFetchTask implements Runnable {

    public final UserStatusPollHandler handler;

    public UserStatusFetchTask(final UserStatusPollHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        final UserStatusUpdateHandlerService service = handler.service;
        try {
            if (!service.running) {
                return;
            }

            service.apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            int currentVersion = PreferenceManager.getUserStatusVesion(MEPAppConfig.getContext());
            service.apiInterface.getUserStatusList(currentVersion).enqueue(new UserStatusListCallback(service));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
