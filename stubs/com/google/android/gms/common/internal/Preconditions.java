package com.google.android.gms.common.internal;

/** Stand-in for the services library's preconditions: the null check that NumberedThreadFactory calls. */
public final class Preconditions {

    private Preconditions() {
    }

    /** Returns the object, or throws a NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}
