package com.example.npmstudent.beancam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class SplashActivity extends Activity {

    private Thread splashThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent main = new Intent(this, MainActivity.class);
        splashThread = new SplashDelayThread(this, main);
        // The delay runs on its own thread, so the screen stays responsive and a touch can end it.
        splashThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // notifyAll must hold splashThread's monitor. It wakes whatever waits on that monitor.
            synchronized (splashThread) {
                splashThread.notifyAll();
            }
        }
        return true;
    }
}
