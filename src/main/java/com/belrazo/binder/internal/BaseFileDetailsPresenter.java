/*
 * Presenter base for file detail screens that builds on FlowDetailsPresenter and adds file work.
 * It requests public view URLs for one resource or for a list of pages, emails a public view link
 * for the held pages when an ActionEvent asks, and serves page elements as a
 * PageElementsDataProvider. Results come back through the callback objects it creates, which can
 * reach the view through the static mView accessors. The binder file interactor and a per-page
 * element subscription are held as fields and released in cleanup. Subclasses supply
 * refreshContent, which runs after each successful binder load, and showEntity.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFileDetailsPresenter extends FlowDetailsPresenter implements BinderFileFolderInteractor.OnBinderFileFolderCallback, PageElementsDataProvider {
    public static final int NO_TYPE = 0;
    /**
     * Used for emailing links and for page URL requests; it is set outside this class and is
     * released and cleared by cleanup.
     */
    public BinderFileFolderInteractorImpl interactor;
    /**
     * Pages whose public link is emailed; while this is null the email event does nothing.
     */
    public List pages = null;
    /**
     * Page element list that getPageElements returns; cleanup resets it to null.
     */
    public final AtomicReference pageElements = new AtomicReference();
    /**
     * The last page's element subscription. The next getPageElements and cleanup release it.
     */
    public PageProfileInteractorImpl pageElementsInteractor;

    /**
     * Called after every successful binder load, once the superclass has handled it.
     */
    public abstract void refreshContent();

    public abstract void showEntity(EntityBase entityBase);

    public BaseFileDetailsPresenter() {
    }

    /**
     * Static accessors that let code holding a presenter reach its mView; every one returns the
     * same field.
     */
    public static MvpView getMvpView(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView2(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView3(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView4(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView5(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView6(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView7(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView8(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView9(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView10(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView11(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView12(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView13(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView14(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView15(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView16(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView17(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    public static MvpView getMvpView18(BaseFileDetailsPresenter baseFileDetailsPresenter) {
        return baseFileDetailsPresenter.mView;
    }

    /**
     * The superclass is cleaned first, then both interactors, each nulled so a repeated call skips
     * it, and finally the cached page elements are dropped.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        if (this.interactor != null) {
            this.interactor.cleanup();
            this.interactor = null;
        }
        if (this.pageElementsInteractor != null) {
            this.pageElementsInteractor.cleanup();
            this.pageElementsInteractor = null;
        }
        this.pageElements.set(null);
    }

    /**
     * The previous page's subscription is released before one starts for binderPage, so only one
     * element subscription is live at a time. Results arrive through ElementsSubscribeCallback2.
     * The returned value is whatever pageElements holds when this call returns, because the call
     * does not wait for the new subscription.
     */
    @Override
    public final List getPageElements(BinderPage binderPage) {
        if (this.pageElementsInteractor != null) {
            this.pageElementsInteractor.cleanup();
        }
        this.pageElementsInteractor = new PageProfileInteractorImpl();
        this.pageElementsInteractor.init(binderPage, null);
        this.pageElementsInteractor.subscribeElements(new ElementsSubscribeCallback2(this));
        return (List) this.pageElements.get();
    }

    @Override
    public void onBinderLoadSuccess(boolean loaded) {
        super.onBinderLoadSuccess(loaded);
        refreshContent();
    }

    /**
     * Only event id 112 is handled; every other id returns without action.
     */
    @Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        int i;
        switch (actionEvent.getId()) {
            case 112:
                // Link type from the event arguments; only type 1 sends mail.
                i = actionEvent.getArguments().getInt("email_public_link_type");
                List list = (List) actionEvent.getSource();
                actionEvent.getArguments().getString("email_public_link_url");
                ArrayList recipients = new ArrayList();
                // Each source item is cast to ContactItem and contributes its email; a null source
                // gives an empty recipient list.
                if (list != null) {
                    for (Object item : list) {
                        recipients.add(((ContactItem) item).getEmail());
                    }
                }
                // Mail is sent only when the type is 1 and pages is set;
                // EmailPublicViewUrlCallback2 receives the outcome.
                if (i == 1 && this.pages != null) {
                    this.interactor.emailPublicViewUrl(null, null, this.pages, recipients, null, new EmailPublicViewUrlCallback2(this));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Fetches a public view URL for one resource. Nothing happens, and no progress is shown, when
     * the resource or binderInteractor is null; ShareViewUrlCallback gets urlSuffix and the
     * resource name.
     */
    public final void requestDownloadUrl(String urlSuffix, BinderResource binderResource) {
        if (binderResource != null) {
            String name = binderResource.getName();
            if (this.binderInteractor != null) {
                // The view is cast to FileFlowDetailsView, so subclasses must be attached to that
                // view type.
                if (this.mView != null) {
                    ((FileFlowDetailsView) this.mView).showProgress();
                }
                this.binderInteractor.fetchPublicViewUrl(binderResource, new ShareViewUrlCallback(this, urlSuffix, name));
            }
        }
    }

    /**
     * Requests a public view URL for the whole page list but names the download from the first
     * page only; a null or empty list does nothing.
     */
    public final void requestDownloadUrl(String urlSuffix, List list, boolean saveOriginal) {
        String fileName;
        if (list != null && !list.isEmpty()) {
            BinderPage binderPage = (BinderPage) list.get(0);
            BinderFile file = binderPage.getFile();
            if (file != null) {
                fileName = file.getName();
            } else {
                fileName = null;
            }
            // A missing file or an empty name falls back to the page sequence number, so sequence
            // 7 gives "7".
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(binderPage.getSequence());
            }
            // Pages of type 70 get ".mp4" combined onto the name.
            if (binderPage.getType() == 70) {
                fileName = StringHelper.combine(fileName, ".mp4");
            }
            // Unless the original is kept, everything from the first dot is dropped and ".pdf" is
            // appended: "report.v2.docx" becomes "report.pdf", and "7" becomes "7.pdf".
            if (!saveOriginal) {
                if (fileName.contains(".")) {
                    fileName = fileName.substring(0, fileName.indexOf("."));
                }
                fileName = fileName.concat(".pdf");
            }
            if (this.mView != null) {
                ((FileFlowDetailsView) this.mView).showProgress();
            }
            // PublicViewUrlCallback12 receives urlSuffix and the derived name along with the
            // result.
            this.interactor.requestPublicViewUrl(null, list, new PublicViewUrlCallback12(this, urlSuffix, fileName));
        }
    }

    /**
     * Static accessors named for the URL success and failure paths; each returns the presenter's
     * mView.
     */
    public static MvpView viewForUrlFailure(BaseFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewForUrlSuccess(BaseFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewToHideAfterUrlFailure(BaseFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewToHideAfterUrlSuccess(BaseFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewToReportUrlFailure(BaseFileDetailsPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewToReportUrlSuccess(BaseFileDetailsPresenter presenter) {
        return presenter.mView;
    }
}
