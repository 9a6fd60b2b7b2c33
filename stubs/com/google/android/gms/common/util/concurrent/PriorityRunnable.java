package com.google.android.gms.common.util.concurrent;

import android.os.Process;

/** Stand-in for the services library's runnable that runs another at a thread priority. */
class PriorityRunnable implements Runnable {

    private final Runnable runnable;
    private final int priority;

    PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
