/*
 * Keeps one chat interactor for the whole process, built lazily from the context given on the
 * first call; every later call returns that same object and ignores its context argument.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.content.Context;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

public class MEPChatInteractorTemp {
    private static MEPChatInteractor mepChatInteractor;

    public static MEPChatInteractor getMepChatInteractor(Context context) {
        if (mepChatInteractor == null) {
            mepChatInteractor = new MEPChatInteractorImpl(context);
        }
        return mepChatInteractor;
    }
}
