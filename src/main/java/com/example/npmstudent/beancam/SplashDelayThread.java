package com.example.npmstudent.beancam;

import android.content.Intent;

/**
 * Initiates the splash delay for 1 second and opens application when expired
 */
class SplashDelayThread extends Thread {
    //access to the activity which executes this thread and an intent object
    final SplashActivity activity;
    final Intent intent;

    //construct using a reference to the activity
    SplashDelayThread(SplashActivity activity, Intent intent){
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                // Waits up to 1000 ms; an interrupt ends the wait early and the next activity
                // still opens.
                wait(1000);
            }
        } catch (InterruptedException ignored){}

        // Called on this background thread, not the UI thread.
        activity.startActivity(intent);
        // Finishing removes the splash screen from the back stack.
        activity.finish();
    }
}
