package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.ServiceRequestDetailsUpdateService;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

public final class ServiceRequestPollTask implements Runnable {

    public final ServiceRequestPollHandler handler;

    public ServiceRequestPollTask(final ServiceRequestPollHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        final ServiceRequestDetailsUpdateService service = handler.service;
        try {
            if (!service.updateActive) {
                return;
            }

            // Create the API client lazily and keep it on the service
            MEPApiInterface requestService = service.apiService;
            if (requestService == null) {
                requestService = ApiClientFactory.create(MEPAppConfig.getContext());
                service.apiService = requestService;
            }

            requestService.getServiceRequestBinderStatus(null).enqueue(new ServiceRequestDetailsCallback(service));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
