/*
 * Presenter for a meet flow's detail screen, adding meet-specific state to the flow details
 * presenter. initialize creates a meets interactor, with this presenter as its callback, and a
 * second binder interactor. onViewCreate subscribes to meets, and onBinderLoadSuccess loads the
 * flow's UserBinder into the second interactor. Meet updates for the base binder, and feeds of
 * type 801 or 806, refresh the view's UI and auto-recording state. An ActionEvent with id 107
 * copies a meet recording resource, looked up by id, into another binder. cleanup releases both
 * interactors and sets them to null.
 */
package com.belrazo.binder.internal;

import android.os.BaseBundle;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.UserMeetsInteractor;
import com.belrazo.binder.model.interactor.UserMeetsInteractorImpl;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.util.Log;

import org.greenrobot.eventbus.Subscribe;

import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public final class MeetFlowPresenter extends FlowDetailsPresenter implements UserMeetsInteractor.OnUserMeetCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in initialize and set to null by cleanup; meet events for this presenter arrive
     * through it.
     */
    public UserMeetsInteractorImpl userMeetsInteractor;
    /**
     * A binder interactor kept apart from the base presenter's state. It loads the flow's
     * UserBinder and supplies meet record resources, the auto-recording flag and the owner.
     */
    public BinderInteractorImpl binderInteractor2;

    @Override
    public final void cleanup() {
        super.cleanup();
        UserMeetsInteractorImpl userMeetsInteractorImpl = this.userMeetsInteractor;
        if (userMeetsInteractorImpl != null) {
            userMeetsInteractorImpl.cleanup();
            // Nulling after release means a repeated cleanup skips it, and null checks elsewhere
            // can spot a released interactor.
            this.userMeetsInteractor = null;
        }
        BinderInteractorImpl binderInteractorImpl = this.binderInteractor2;
        if (binderInteractorImpl != null) {
            binderInteractorImpl.cleanup();
            this.binderInteractor2 = null;
        }
    }

    @Override
    public final void initialize(EntityBase entity) {
        // Any entity that is not a BinderFlow throws ClassCastException here.
        BinderFlow binderFlow = (BinderFlow) entity;
        super.initialize(binderFlow);
        this.userMeetsInteractor = new UserMeetsInteractorImpl();
        // Registering this presenter sends onMeetsCreated, onMeetsDeleted and onMeetsUpdated here.
        this.userMeetsInteractor.setOnUserMeetCallback(this);
        this.binderInteractor2 = new BinderInteractorImpl();
    }

    @Override
    public final void onActivitiesUpdated(List list) {
        super.onActivitiesUpdated(list);
        // Only the first feed in the list is inspected. Types 801 and 806 trigger
        // refreshMeetState, while other types and null or empty lists get only the base handling.
        if (list != null && !list.isEmpty()) {
            BinderFeed binderFeed = (BinderFeed) list.get(0);
            if (binderFeed != null) {
                int type = binderFeed.getType();
                if (type == 801 || type == 806) {
                    refreshMeetState();
                }
            }
        }
    }

    @Override
    public final void onBinderLoadSuccess(boolean z) {
        super.onBinderLoadSuccess(z);
        Object obj = this.baseObject;
        // baseObject must be the flow's UserBinder. Without it nothing is loaded and only a
        // warning is logged.
        if (obj != null) {
            // init comes before load so MeetFlowBinderCallback is in place before load runs.
            this.binderInteractor2.init(new MeetFlowBinderCallback(this));
            this.binderInteractor2.load((UserBinder) obj, null);
            return;
        }
        Log.w("a80", "onBinderLoadSuccess: no base object!");
    }

    @Override
    public final void onMeetsCreated(List list) {
    }

    @Override
    public final void onMeetsDeleted(List list) {
    }

    @Override
    public final void onMeetsUpdated(List list) {
        // The loop stops at the first binder matching the base binder. If no view is attached it
        // returns without updating, and if nothing matches it does nothing.
        for (UserBinder binder : (List<UserBinder>) list) {
            if (BinderUtil.isSameUserBinder(binder, (UserBinder) this.baseObject)) {
                MvpView mvpView = this.mView;
                if (mvpView != null) {
                    ((MeetFlowDetailsView) mvpView).updateUI();
                    ((MeetFlowDetailsView) this.mView).updateAutoRecordingState(this.binderInteractor2.isMeetAutoRecordingEnabled());
                    return;
                }
                return;
            }
        }
    }

    @Subscribe
    public void onSubscribeEvent(ActionEvent actionEvent) {
        // Only event id 107 is handled. Its source is the UserBinder passed to copyResource as the
        // target, and its arguments carry an optional BinderFolderVO and a record_id.
        if (actionEvent.getId() == 107) {
            UserBinder userBinder = (UserBinder) actionEvent.getSource();
            BaseBundle arguments = actionEvent.getArguments();
            if (arguments != null) {
                BinderFolder binderFolder = null;
                // The folder is optional: when unwrapping yields null, binderFolder stays null and
                // is passed on as null.
                BinderFolderVO binderFolderVO = (BinderFolderVO) Parcels.unwrap(actionEvent.getArguments().getParcelable("BinderFolderVO"));
                if (binderFolderVO != null) {
                    binderFolder = binderFolderVO.toBinderFolder();
                }
                String string = arguments.getString("record_id");
                if (string != null) {
                    BinderResource binderResource;
                    BinderInteractorImpl binderInteractorImpl = this.binderInteractor2;
                    if (binderInteractorImpl != null) {
                        Iterator it = binderInteractorImpl.getAllMeetRecordResources().iterator();
                        // Linear search. binderResource is reset to null at the start of each
                        // pass, so the loop ends holding either the first resource whose id equals
                        // record_id or null. With ids [a, b], record_id "b" stops on b, while "c"
                        // ends with null and nothing is copied.
                        do {
                            binderResource = null;
                            if (!it.hasNext()) {
                                break;
                            }
                            binderResource = (BinderResource) it.next();
                        } while (!string.equals(binderResource.getId()));
                        if (binderResource != null) {
                            MvpView mvpView = this.mView;
                            if (mvpView != null) {
                                ((MeetFlowDetailsView) mvpView).showProgressWithMsg();
                            }
                            // The copy starts whether or not a view is attached; progress is shown
                            // only if one is.
                            this.binderInteractor2.copyResource(binderResource, userBinder, binderFolder, new CopyBoardResourceCallback(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreate(FlowDetailsView flowDetailsView) {
        // The cast means the view must be a MeetFlowDetailsView. Subscribing once the view exists
        // lets onMeetsUpdated reach it later.
        super.onViewCreate((MeetFlowDetailsView) flowDetailsView);
        UserMeetsInteractorImpl userMeetsInteractorImpl = this.userMeetsInteractor;
        if (userMeetsInteractorImpl != null) {
            userMeetsInteractorImpl.subscribeMeets(null);
        }
    }

    /**
     * The member request goes out through MeetParticipantsCallback. The view is then refreshed at
     * once from the current binder state (UI, auto-recording flag, owner) without waiting for that
     * request.
     */
    public final void refreshMeetState() {
        BinderInteractorImpl binderInteractorImpl = this.binderInteractor2;
        if (binderInteractorImpl != null) {
            binderInteractorImpl.retrieveMembers(new MeetParticipantsCallback(this));
        }
        if (this.mView != null) {
            ((MeetFlowDetailsView) this.mView).updateUI();
            ((MeetFlowDetailsView) this.mView).updateAutoRecordingState(this.binderInteractor2.isMeetAutoRecordingEnabled());
            ((MeetFlowDetailsView) this.mView).updateMeetOwner(this.binderInteractor2.getBinder().getOwner());
        }
    }

    /**
     * Each of these static accessors returns the presenter's current mView, which the presenter's
     * own methods treat as possibly null.
     */
    public static MvpView viewAccessor1(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor10(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor11(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor12(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor13(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor14(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor3(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor7(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor8(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewAccessor9(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeFailure(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewBeforeSuccess(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewOnFailure(MeetFlowPresenter presenter) {
        return presenter.mView;
    }

    public static MvpView viewOnSuccess(MeetFlowPresenter presenter) {
        return presenter.mView;
    }
}
