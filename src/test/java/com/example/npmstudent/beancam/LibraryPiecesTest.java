/*
 * Checks three small library classes under Robolectric. TypeToken captures a generic type from an
 * anonymous subclass, HandlerExecutor queues work on a looper, and NumberedThreadFactory names its
 * threads. Each test stands alone and uses no app state.
 */
package com.example.npmstudent.beancam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import b.a.b.c.TypeToken;

import com.google.android.gms.common.util.concurrent.HandlerExecutor;
import com.google.android.gms.common.util.concurrent.NumberedThreadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Library pieces: type capture, looper executor, numbered thread factory. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void capturesGenericTypes() {
        // The empty anonymous subclass fixes List<String> as its type argument, and the token
        // reads that argument back.
        TypeToken<List<String>> list = new TypeToken<List<String>>() {};
        assertSame(List.class, list.getRawType());
        assertEquals("java.util.List<java.lang.String>", list.toString());

        TypeToken<String> captured = new TypeToken<String>() {};
        TypeToken<String> given = TypeToken.get(String.class);
        // A captured type and the same type passed as a Class are equal and hash alike, so either
        // form finds the same hash map entry.
        assertEquals(captured, given);
        assertEquals(captured.hashCode(), given.hashCode());
        assertNotEquals(list, captured);

        try {
            // A raw anonymous subclass has no type argument to read, so the construction itself
            // throws.
            new TypeToken() {};
            fail("a capture without a type argument was made");
        } catch (RuntimeException e) {
            assertEquals("Missing type parameter.", e.getMessage());
        }
    }

    @Test
    public void executorRunsRunnablesInOrderOnTheLooperThread() {
        List<String> ran = new ArrayList<>();
        HandlerExecutor executor = new HandlerExecutor(Looper.getMainLooper());
        executor.execute(() -> ran.add("first on " + Thread.currentThread().getName()));
        executor.execute(() -> ran.add("second"));
        // execute only posts the task; nothing runs until the looper is idled.
        assertEquals(0, ran.size());

        shadowOf(Looper.getMainLooper()).idle();
        // The first task ran on the looper's thread, and both tasks ran in the order they were
        // posted.
        assertEquals("first on " + Looper.getMainLooper().getThread().getName(), ran.get(0));
        assertEquals("second", ran.get(1));
    }

    @Test
    public void factoryNamesItsThreadsAndRunsThem() throws InterruptedException {
        NumberedThreadFactory factory = new NumberedThreadFactory("worker");
        List<String> ran = new ArrayList<>();
        Thread first = factory.newThread(() -> ran.add(Thread.currentThread().getName()));
        Thread second = factory.newThread(() -> { });
        // Numbers are given out from 0 as each thread is created, not when it starts.
        assertEquals("worker[1]", second.getName());
        first.start();
        first.join();
        // first was created first, so it is named worker[0] even though it started after second
        // got its name.
        assertEquals("[worker[0]]", ran.toString());

        try {
            new NumberedThreadFactory(null);
            fail("a null name was taken");
        } catch (NullPointerException e) {
            assertEquals("Name must not be null", e.getMessage());
        }
    }
}
