package com.google.android.gms.common.util.a;

import com.google.android.gms.common.internal.r;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names its threads as {@code name[n]} with an increasing counter.
 */
public class b_2 implements ThreadFactory {

    private final String a;
    private final int b;
    private final AtomicInteger c = new AtomicInteger();
    private final ThreadFactory d = Executors.defaultThreadFactory();

    public b_2(final String name) {
        this(name, 0);
    }

    private b_2(final String name, final int priority) {
        // Rejects a null name through r.a before any thread is made.
        r.a(name, "Name must not be null");
        this.a = name;
        this.b = 0;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // Threads come from the default factory, which sets their group and non-daemon status.
        final Thread t = d.newThread(new c(r, 0));
        // The atomic counter starts at 0, so concurrent calls still get distinct names: name[0],
        // name[1], and so on.
        t.setName(this.a + "[" + this.c.getAndIncrement() + "]");
        return t;
    }
}
