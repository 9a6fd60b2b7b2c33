package b.a.b.c;

import b.a.b.b.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type either from an anonymous subclass's type argument or from a given Type,
 * and caches its raw class and hash.
 */
public class a_2<T> {
    final Type b_4;
    final Class<? super T> a;
    final int c;

    /**
     * Meant to be called through an anonymous subclass, so the type argument is readable from the
     * generic superclass.
     */
    protected a_2() {
        this.b_4 = b(getClass());
        this.a = (Class<? super T>) b_2.e(this.b_4);
        // The hash is computed once here; equals compares the stored types, so both stay
        // consistent only while b_4 is not replaced.
        this.c = this.b_4.hashCode();
    }

    a_2(Type type) {
        b.a.b.b.a_2.a(type);
        this.b_4 = b_2.c(type);
        this.a = (Class<? super T>) b_2.e(this.b_4);
        this.c = this.b_4.hashCode();
    }

    public static<T> a_2<T> a(Class<T> type) { return new a_2<T>(type); }

    public static a_2<?> a(Type type) { return new a_2<Object>(type); }

    static Type b(Class<?> toCapture) {
        Type type = toCapture.getGenericSuperclass();
        // A plain Class superclass means the subclass gave no type argument, so there is nothing
        // to capture.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return b_2.c(((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public final Class<? super T> a() { return this.a; }

    public final Type b() {
        return this.b_4;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2 && b_2.a(this.b_4, ((a_2) o).b_4);
    }

    @Override
    public final int hashCode() {
        return this.c;
    }

    @Override
    public final String toString() {
        return b_2.h(this.b_4);
    }
}
