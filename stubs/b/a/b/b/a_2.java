package b.a.b.b;

import com.google.gson.internal.$Gson$Preconditions;

/** Stand-in for Gson's preconditions: hands on to com.google.gson.internal.$Gson$Preconditions. */
public final class a_2 {

    private a_2() {
    }

    public static <T> T a(T object) {
        return $Gson$Preconditions.checkNotNull(object);
    }
}
