package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.util.Log;

/**
 * Opens a flow's detail screen once loading finishes.
 */
public final class OpenTodoFlowDetailCallback implements Interactor.Callback<BinderFlow> {
        public final BinderPresenterImpl owner;

        public OpenTodoFlowDetailCallback(BinderPresenterImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onCompleted(BinderFlow flow) {
            Log.i("na", "openTodoFlowDetail: success. flow={}", flow);
            // The detail is opened only while a view is attached; errors are only logged.
            if (BinderPresenterImpl.peekView(owner) != null) {
                ((BinderView) BinderPresenterImpl.getView(owner)).openFlowDetail(flow);
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            Log.e("na", "openTodoFlowDetail: errorCode={}, message={}", errorCode, message);
        }
    }
