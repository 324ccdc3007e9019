/*
 * Handles the master-data reply that the presenter requests when it has no status tag lists yet. A
 * non-empty body replaces the app-wide master data and, if it carries available statuses, the
 * statuses cached through the presenter's StatusCache. Then, on success or on failure alike, the
 * presenter's tag name and color lists are reloaded from that cache and the color for the
 * requested status is applied.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.StatusCache;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MasterDataCallback extends BaseApiCallback {
    /**
     * Status name whose color is applied once the lists are reloaded.
     */
    public final String status;
    public final ProfilePresenter presenter;

    public MasterDataCallback(ProfilePresenter presenter, String status) {
        super();
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void onResponse(Call call, Response response) {
        super.onResponse(call, response);

        if (null != response.body()) {
            MasterDataResponse data = (MasterDataResponse) response.body();
            MEPAppConfig.setMasterDataBean(data.getData());
            if (null != data.getData().getAVAIL_STATUS()) {
                StatusCache statusCache = this.presenter.profileSettings;
                List<AvailableStatus> availStatus = data.getData().getAVAIL_STATUS();
                try {
                    // A failed write is only printed, so the reload below reads whatever the cache
                    // already held.
                    statusCache.employeeDao.replaceAvailableStatuses(availStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.presenter.tagNames = this.presenter.profileSettings.getStatusDisplayNames();
        this.presenter.tagColors = this.presenter.profileSettings.getStatusNames();
        this.presenter.applyTagColor(this.status);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        // A network failure still reloads from the cache, so the button gets a color whenever
        // statuses were stored earlier.
        presenter.tagNames = presenter.profileSettings.getStatusDisplayNames();
        presenter.tagColors = presenter.profileSettings.getStatusNames();
        this.presenter.applyTagColor(this.status);
    }
}
