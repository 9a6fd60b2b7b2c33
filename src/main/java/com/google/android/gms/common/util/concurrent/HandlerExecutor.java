package com.google.android.gms.common.util.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An executor that posts {@link Runnable}s to a handler on the given looper.
 */
public class HandlerExecutor implements Executor {

    private final Handler handler;

    public HandlerExecutor(final Looper looper) {
        // Runnables run on the given looper's thread, in the order they were posted.
        handler = new Handler(looper);
    }

    @Override
    public void execute(final Runnable r) {
        handler.post(r);
    }
}
