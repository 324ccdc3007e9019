package com.belrazo.binder.ui.pageview.sign;

import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ChooseSignerView extends MvpView {

    void showUsers(List list);
}
