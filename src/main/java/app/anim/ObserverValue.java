package app.anim;

import androidx.lifecycle.Observer;

/**
 * An observer of a LiveData value.
 */
public interface ObserverValue extends Observer<Object> {
}
