package com.google.android.gms.common.internal;

/** Stand-in for the services library's preconditions: the null check that b_2 calls. */
public final class r {

    private r() {
    }

    /** Returns the object, or throws a NullPointerException with the message when it is null. */
    public static <T> T a(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}
