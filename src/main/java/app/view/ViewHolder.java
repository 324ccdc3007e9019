/*
 * Holds a mutable value alongside an h1_2 owner, both reassignable.
 */
package app.view;

import androidx.lifecycle.h1_2;

public final class ViewHolder {
    public Object value;
    public h1_2 owner;
}
