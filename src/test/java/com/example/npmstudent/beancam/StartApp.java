/*
 * Runs Screen once through JUnitCore as a plain program. Screen builds the splash screen, takes
 * the intent it starts and builds MainActivity from that intent. It then prints the title and
 * every visible non-empty text in the view tree. Failures print their traces, and the exit code
 * reports the result.
 */
package com.example.npmstudent.beancam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not a test): launches SplashActivity under Robolectric, follows it to the
 * record list and prints what that screen shows, one text a line.
 */
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 0 when the run passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws InterruptedException {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = RecordListTest.awaitNext(splash);
            // MainActivity is built from the intent the splash started, not a fresh one.
            Activity list = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println(list.getTitle());
            print(list.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is not shown is skipped along with all of its children.
            if (!view.isShown()) {
                return;
            }
            // Empty texts are left out, so each printed line carries text.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
