/*
 * Sets up an action bar with the File_Info title and a Close left button, passing null as that
 * button's second argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class FileInfoBarConfiguration implements SimpleBarConfiguration {

    @Override
    public void configure(ActionBarView view) {
        view.setTitle(R.string.File_Info);
        view.setLeftButtonText(R.string.Close, null);
    }
}
