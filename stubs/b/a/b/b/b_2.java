package b.a.b.b;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/** Stand-in for Gson's type helpers: hands on to com.google.gson.internal.$Gson$Types. */
public final class b_2 {

    private b_2() {
    }

    public static Type c(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> e(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean a(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String h(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
