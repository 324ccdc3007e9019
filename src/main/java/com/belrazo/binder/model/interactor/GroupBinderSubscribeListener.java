/*
 * Keeps the group binder interactor's groupBindersById map in step with the server. onExecute
 * rebuilds the map from the initial "boards" list, and onResponse applies later notices. A notice
 * with an "event" key is read as events, where GROUP_BOARD_UPDATE reports a binder's last feed
 * change; other notices carry board ADD, UPDATE and DELETE operations. The initial list goes to
 * the per-request callback, and notices go to the interactor's own callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.GroupBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class GroupBinderSubscribeListener implements MxBinderSdk.OnSubscribeListener {
	/**
	 * Receives only the initial list or its error; notices are reported through the interactor's
	 * callback instead.
	 */
	public final Interactor.Callback callback;
    /**
     * Supplies the shared groupBindersById map, plus the sdk and org id that each new GroupBinder
     * is built with.
     */
    public final GroupBindersInteractorImpl groupBindersInteractor;

    public GroupBinderSubscribeListener(GroupBindersInteractorImpl groupBindersInteractor,
                                 Interactor.Callback callback) {
        this.groupBindersInteractor = groupBindersInteractor;
        this.callback = callback;
    }

	@Override
	public final void onExecute(JsonResponse rsp, String tag) {
        // A null response is only logged, and no callback runs.
        if (rsp == null) {
            Log.w("GroupBindersInteractorImpl", "handleRetrieveListResponse(), no response");
            return;
        }

        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Clearing first makes the map hold only boards from this response, dropping any not
            // listed; because of this, a duplicate id within one response keeps the first
            // GroupBinder created for it.
            groupBindersInteractor.groupBindersById.clear();
            JsonResponseData data = rsp.getDatas();
            List<JsonResponseData> boardsData = data.datasWithKey("boards");
            if (boardsData != null) {
                for (JsonResponseData boardData : boardsData) {
                    String boardId = boardData.stringValueWithKey("id");

                    GroupBinder groupBinder = groupBindersInteractor.groupBindersById.get(boardId);
                    if (groupBinder == null) {
                        groupBinder = new GroupBinder(groupBindersInteractor.binderSdk,
                                groupBindersInteractor.orgId, boardId);
                        groupBindersInteractor.groupBindersById.put(boardId, groupBinder);
                    }
                }
            }

            if (callback != null) {
                // The callback gets a copy of the map's values, so later map changes do not alter
                // it; its order follows the map's iteration, not the response order.
                List<GroupBinder> responseData = new ArrayList<GroupBinder>(groupBindersInteractor.groupBindersById.values());
                callback.onCompleted(responseData);
            }
        } else {
            if (callback != null) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
	}

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        if (rsp == null) {
            // A null notice is logged and ignored.
            Log.w("GroupBindersInteractorImpl", "handleRetrieveListUpdates(), no response");
            return;
        }

        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = rsp.getDatas();
            // A notice with an "event" key is handled only as events, and any "boards" data in the
            // same notice is not read.
            if (data != null && data.hasKey("event")) {
                List<JsonResponseData> eventData = data.datasWithKey("event");
                if (eventData != null) {
                    for (JsonResponseData event : eventData) {
                        String eventName = event.stringValueWithKey("name");
                        if ("GROUP_BOARD_UPDATE".equals(eventName)) {
                            String boardId = event.stringValueWithKey("group_board_id");
                            // For an unknown board id the lookup returns null, and that null is
                            // passed on to onLastFeedUpdated as is.
                            GroupBinder groupBinder = groupBindersInteractor.groupBindersById.get(boardId);
                            GroupBindersInteractor.OnGroupBinderCallback cb = groupBindersInteractor.callback;
                            if (cb != null) {
                                cb.onLastFeedUpdated(groupBinder);
                            }
                        }
                    }
                }
            } else {
                final List<GroupBinder> createdGroupBinders = new ArrayList<GroupBinder>();
                final List<GroupBinder> updatedGroupBinders = new ArrayList<GroupBinder>();
                final List<GroupBinder> deletedGroupBinders = new ArrayList<GroupBinder>();

                // This branch is also reached when data is null; then no board entries are read
                // and no batch fires.
                List<JsonResponseData> endpointsData = data != null ? data.datasWithKey("boards") : null;
                if (endpointsData != null) {
                    for (JsonResponseData boardData : endpointsData) {
                        String boardId = boardData.stringValueWithKey("id");
                        String action = boardData.stringValueWithKey("operation");
                        // ADD reuses a GroupBinder already held for the id, so a board first
                        // delivered in the initial list is not duplicated.
                        if ("ADD".equals(action)) {
                            GroupBinder groupBinder = groupBindersInteractor.groupBindersById.get(boardId);
                            if (groupBinder == null) {
                                groupBinder = new GroupBinder(groupBindersInteractor.binderSdk,
                                        groupBindersInteractor.orgId, boardId);
                                groupBindersInteractor.groupBindersById.put(boardId, groupBinder);
                            }
                            createdGroupBinders.add(groupBinder);
                        } else if ("UPDATE".equals(action)) {
                            GroupBinder groupBinder = groupBindersInteractor.groupBindersById.get(boardId);
                            // An UPDATE for an unknown id is dropped.
                            if (groupBinder != null) {
                                updatedGroupBinders.add(groupBinder);
                            }
                        } else if ("DELETE".equals(action)) {
                            // remove takes the board out of the map and returns it for the deleted
                            // batch; an unknown id yields null and is skipped.
                            GroupBinder groupBinder = groupBindersInteractor.groupBindersById.remove(boardId);
                            if (groupBinder != null) {
                                deletedGroupBinders.add(groupBinder);
                            }
                        }
                    }
                }

                // Batches fire only when nonempty, in the order created, updated, deleted; a
                // failed notice reaches no callback.
                if (groupBindersInteractor.callback != null) {
                    if (!createdGroupBinders.isEmpty()) {
                        groupBindersInteractor.callback.onGroupBindersCreated(createdGroupBinders);
                    }
                    if (!updatedGroupBinders.isEmpty()) {
                        groupBindersInteractor.callback.onGroupBindersUpdated(updatedGroupBinders);
                    }
                    if (!deletedGroupBinders.isEmpty()) {
                        groupBindersInteractor.callback.onGroupBindersDeleted(deletedGroupBinders);
                    }
                }
            }
        }
    }
}
