package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.common.BaseController;

/**
 * The close listener is passed in when the fragment is created; there is no setter for it
 * afterwards.
 */
public interface TodoController extends BaseController {

    Fragment createTodoDetailFragment(TodoDetailActionListener l);

    interface TodoDetailActionListener {
        void onClose();
    }
}
