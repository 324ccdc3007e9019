/*
 * Pairs a web-app screen with its presenter. The presenter supplies cookie values, view data and
 * the JavaScript bridge, while the view accepts a presenter and opens new URLs.
 */
package com.belrazo.binder.ui.webapp;

import com.belrazo.binder.internal.BoolStringsHolder;

public interface WebAppContract {
    interface Presenter {
        String getCuser();

        String getToken();

        BoolStringsHolder getViewData();

        WebAppJsBridge getPostMessageListener();

        void setView(View view);
    }

    interface View {
        void setPresenter(Presenter presenter);

        void openNewUrl(String url, String title);
    }

}
