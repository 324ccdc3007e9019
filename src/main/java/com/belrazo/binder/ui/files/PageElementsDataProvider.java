package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderPage;
import java.util.List;

public interface PageElementsDataProvider {

    List getPageElements(BinderPage page);
}
