/*
 * Connects a confirm dialog to starting a meeting. Confirming passes the list captured at
 * construction to startMeet on the owning listener's fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.util.MXAlertDialog;

import java.util.ArrayList;

public final class ConfirmDialogListener
    implements MXAlertDialog.OnConfirmDialogListener
{

    public final CustomerCheckClickListener owner;
    public final ArrayList items;

    public ConfirmDialogListener(final CustomerCheckClickListener customerclickcallback, final ArrayList arraylist)
    {
        super();
        owner = customerclickcallback;
        items = arraylist;
    }

    /**
     * Cancelling changes nothing; the captured list is simply dropped.
     */
    @Override
    public final void onCancelled()
    {
    }

    @Override
    public final void onConfirmed()
    {
        owner.fragment.startMeet(items);
    }
}
