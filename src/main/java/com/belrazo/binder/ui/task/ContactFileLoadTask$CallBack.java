/*
 * Callback that receives the parsed VCard when a load succeeds.
 */
package com.belrazo.binder.ui.task;

import ezvcard.VCard;

public interface ContactFileLoadTask$CallBack {
    void onLoadSuccess(VCard vCard);
}
