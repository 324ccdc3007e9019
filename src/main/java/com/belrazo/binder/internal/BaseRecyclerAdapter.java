package com.belrazo.binder.internal;

import androidx.recyclerview.widget.a2_2;

public abstract class BaseRecyclerAdapter extends a2_2 {
    /**
     * Every subclass builds its superclass with a null argument.
     */
    protected BaseRecyclerAdapter() {
        super(null);
    }
}
