/*
 * Runs keyword searches inside one binder and sends the results to a ResultView. initialize
 * creates the search interactor and passes this presenter to the bus provider instance, and
 * cleanup drops the keyword and passes it back. Each BinderSearchEvent stores its keyword and time
 * range, shows progress and starts a search whose SearchCallback holds that keyword. onViewCreate
 * repeats the last stored search for a newly attached view. initialize must run before
 * onViewCreate or any event, because both use the interactor.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderSearchInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.BinderSearchEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.search.binder.ResultView;
import com.belrazo.binder.ui.search.binder.SearchResultPresenter;

public final class BinderSearchResultPresenter implements SearchResultPresenter {

    public final BinderObject binder;
    public BinderSearchInteractorImpl interactor;
    public ResultView view;
    public String keyword;
    /**
     * Both time bounds start at zero. Each event replaces them, and onViewCreate reuses whatever
     * the last event set.
     */
    public long fromTime = 0l;
    public long toTime = 0l;

    public int searchScope = 1;

    public BinderSearchResultPresenter(BinderObject binder) {
        this.binder = binder;
    }

    @Override
    public final void initialize(Object param) {
        interactor = new BinderSearchInteractorImpl();
        BusProvider.getInstance().d(this);
    }

    @Override
    public final void cleanup() {
        this.keyword = null;
        BusProvider.getInstance().f(this);
    }

    @Override
    public final void onViewCreate(MvpView view) {
        this.view = (ResultView) view;
        // A null keyword means no event has arrived since construction or since cleanup, so there
        // is no search to repeat.
        if (this.keyword != null) {
            // Re-run the last search for the new view.
            String keyword = this.keyword;
            if (this.view != null) {
                // The view gets null results for the keyword before the search starts, then shows
                // progress until the callback answers.
                this.view.onBinderSearchRequestSuccess(null, null, null, null, null, this.binder,
                        keyword, false);
                this.view.showProgress();
            }
            // The same fixed arguments, 0 and 100, are passed here and in onSubscribeEvent, so a
            // repeated search matches the original.
            interactor.search(keyword, this.binder, 0, 100, this.fromTime, this.toTime,
                    new SearchCallback(this, keyword));
        }
    }

    @Override
    public final void onViewDestroy() {
        // Keyword and time range are kept, so the next onViewCreate can repeat the search for the
        // new view.
        this.view = null;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(BinderSearchEvent event) {
        String keyword = event.getKeyword();
        long fromTime = event.getFromTime();
        long toTime = event.getToTime();
        int searchScope = event.getSearchScope();

        // State is saved before the view check, so an event that arrives with no view attached is
        // still repeated once a view appears.
        this.keyword = keyword;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.searchScope = searchScope;
        if (this.view != null) {
            this.view.onBinderSearchRequestSuccess(null, null, null, null, null, this.binder,
                    keyword, false);
            this.view.showProgress();
        }
        interactor.search(keyword, this.binder, 0, 100, fromTime, toTime,
                new SearchCallback(this, keyword));

    }
}
