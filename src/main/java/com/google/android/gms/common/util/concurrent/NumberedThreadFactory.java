package com.google.android.gms.common.util.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that names its threads as {@code name[n]} with an increasing counter.
 */
public class NumberedThreadFactory implements ThreadFactory {

    private final String name;
    private final int priority;
    private final AtomicInteger nextIndex = new AtomicInteger();
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NumberedThreadFactory(final String name) {
        this(name, 0);
    }

    private NumberedThreadFactory(final String name, final int priority) {
        // Rejects a null name through Preconditions.checkNotNull before any thread is made.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
        this.priority = 0;
    }

    @Override
    public Thread newThread(final Runnable r) {
        // Threads come from the default factory, which sets their group and non-daemon status.
        final Thread t = defaultFactory.newThread(new PriorityRunnable(r, 0));
        // The atomic counter starts at 0, so concurrent calls still get distinct names: name[0],
        // name[1], and so on.
        t.setName(this.name + "[" + this.nextIndex.getAndIncrement() + "]");
        return t;
    }
}
