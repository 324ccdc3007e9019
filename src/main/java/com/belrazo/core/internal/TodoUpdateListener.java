package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.List;

public final class TodoUpdateListener implements MxBinderSdk.OnSubscribeListener {
    public final TodoProfileInteractorImpl profileInteractor;

    public TodoUpdateListener(TodoProfileInteractorImpl interactor) {
        this.profileInteractor = interactor;
    }

    @Override
    public void onExecute(JsonResponse response, String info) {

    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        // A null response is logged as a warning and dropped.
        if (response == null) {
            Log.w("TodoProfileInteractorImpl", "handleTodoUpdate(), no response content!");
            return;
        }
        // Responses that are not a success are ignored without logging.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<JsonResponseData> events = data.datasWithKey("event");
                if (events != null) {
                    // Events are handled in list order, so one response can fire several
                    // callbacks. For example, an update followed by a delete calls onTodoUpdated
                    // and then onTodoDeleted.
                    for (JsonResponseData item : events) {
                        String eventName = item.stringValueWithKey("name");
                        // Unknown event names are skipped. The callback is null-checked for each
                        // event because it may not be set.
                        if ("TODO_UPDATED".equals(eventName)) {
                            if (profileInteractor.profileCallback != null) {
                                profileInteractor.profileCallback.onTodoUpdated();
                            }
                        } else if ("TODO_DELETED".equals(eventName)) {
                            if (profileInteractor.profileCallback != null) {
                                profileInteractor.profileCallback.onTodoDeleted();
                            }
                        } else if ("TODO_REMINDER_UPDATED"
                                .equals(eventName)) {
                            if (profileInteractor.profileCallback != null) {
                                profileInteractor.profileCallback.onTodoReminderUpdated();
                            }
                        }
                    }
                }
            }
        }
    }
}
