package runnables;

import android.content.Context;

import app.support3.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Work handed to an executor: kind 8 tells the receiver's holder's listeners about the broadcast, with its context. */
public final class DelayedRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public DelayedRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (kind == 8) {
            ExecutorHolder holder = (ExecutorHolder) ((Supplier<?>) target).get();
            for (Object listener : new ArrayList<>((List<Object>) holder.listeners)) {
                if (listener instanceof Consumer) {
                    ((Consumer<Context>) listener).accept((Context) argument);
                }
            }
        }
    }
}
