/*
 * Processes the master-data HTTP reply. A 2xx status with a body stores the data in MEPAppConfig,
 * replaces the locally stored available statuses when the list is present, then asks the helper to
 * update master data. A failed status, a null body or a transport failure all report 101 to the
 * helper. The helper is reached through the wrapped MasterDataCallback's field, not through that
 * callback's methods.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.content.Context;

import java.util.List;
import java.util.Objects;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.AvailableStatus;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPErrorCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MasterDataResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class MasterDataFetchCallback extends BaseApiCallback {

    public final MasterDataCallback masterDataCallback;

    public MasterDataFetchCallback(MasterDataCallback masterDataCallback) {
        this.masterDataCallback = masterDataCallback;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        Objects.toString(t);
        t.getMessage();
        MEPErrorCode.getErrorMsg(101);
        this.masterDataCallback.helper.onFailure(101, MEPErrorCode.getErrorMsg(101));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        super.onResponse(call, response);
        // isSuccessful means a 2xx status. A 2xx reply with no body still counts as a failure.
        if (response.isSuccessful() && (response.body() != null)) {
            MasterDataResponse masterDataResponse = (MasterDataResponse) response.body();
            // The data is stored in MEPAppConfig before the status list is checked, so it is saved
            // even when the list is absent.
            MEPAppConfig.setMasterDataBean(masterDataResponse.getData());
            // A null list leaves the stored statuses as they are. An empty list is still passed to
            // the writer.
            if (masterDataResponse.getData().getAVAIL_STATUS() != null) {
                LocalDatabaseWriter writer = new LocalDatabaseWriter();
                Context context = MEPAppConfig.getContext();
                if (context != null) {
                    // A SecureDatabase is built before the write only when a context is set. The
                    // instance itself is not kept.
                    new SecureDatabase(context);
                }
                List<AvailableStatus> availStatuses = masterDataResponse.getData().getAVAIL_STATUS();
                try {
                    // Any exception is caught and printed, so a failed write still goes on to
                    // updateMasterData.
                    writer.replaceAvailableStatuses(availStatuses);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.masterDataCallback.helper.updateMasterData();
        } else {
            MEPErrorCode.getErrorMsg(101);
            this.masterDataCallback.helper.onFailure(101, MEPErrorCode.getErrorMsg(101));
        }
    }
}
