package com.google.android.gms.common.util.a;

import android.os.Handler;
import android.os.Looper;

import b.a.a.a.d.b.d;

import java.util.concurrent.Executor;

/**
 * An executor that posts {@link Runnable}s to a handler on the given looper.
 */
public class a_2 implements Executor {

    private final Handler a;

    public a_2(final Looper looper) {
        // Runnables run on the given looper's thread, in the order they were posted.
        a = new d(looper);
    }

    @Override
    public void execute(final Runnable r) {
        a.post(r);
    }
}
