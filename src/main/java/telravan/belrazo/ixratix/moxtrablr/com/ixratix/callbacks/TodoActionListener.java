package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;

public final class TodoActionListener implements ActionListener {
    @Override // com.belrazo.sdk.common.ActionListener
    public final void onAction(View view, Object data) {
        Todo todo = (Todo) data;
    }
}
