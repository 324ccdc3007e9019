/*
 * Carries meet repository events to the fragment: creates map to code 0, updates to 1 and deletes
 * to 2, while BinderApiCallback uses 3 for its fetched chat list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

/**
 * Records the last activity time on every meet change and passes the meets to the fragment with a
 * change code.
 */
public final class RepoCreateUpdateListener implements BaseRepo.OnRepoChangedListener<Meet> {
    public final CustomerHomeFragment fragment;

    public RepoCreateUpdateListener(CustomerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreated(List<Meet> meets) {
        // Each handler stores the time before it notifies the fragment, so the stored activity
        // time is already current when onMeetsUpdated runs.
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        fragment.onMeetsUpdated(meets, 0);

    }

    @Override
    public final void onDeleted(List<Meet> meets) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        // Deletion uses code 2 even though onDeleted is declared before onUpdated, which uses 1.
        fragment.onMeetsUpdated(meets, 2);

    }

    @Override
    public final void onUpdated(List<Meet> meets) {
        PreferenceManager.setLastActiveTimestampUser(MEPAppConfig.getContext(), System.currentTimeMillis());
        fragment.onMeetsUpdated(meets, 1);

    }


}
