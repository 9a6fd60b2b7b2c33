package b.a.b.c;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type either from an anonymous subclass's type argument or from a given Type,
 * and caches its raw class and hash.
 */
public class TypeToken<T> {
    final Type type;
    final Class<? super T> rawType;
    final int hashCode;

    /**
     * Meant to be called through an anonymous subclass, so the type argument is readable from the
     * generic superclass.
     */
    protected TypeToken() {
        this.type = getSuperclassTypeParameter(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // The hash is computed once here; equals compares the stored types, so both stay
        // consistent only while type is not replaced.
        this.hashCode = this.type.hashCode();
    }

    TypeToken(Type type) {
        $Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    public static<T> TypeToken<T> get(Class<T> type) { return new TypeToken<T>(type); }

    public static TypeToken<?> get(Type type) { return new TypeToken<Object>(type); }

    static Type getSuperclassTypeParameter(Class<?> toCapture) {
        Type type = toCapture.getGenericSuperclass();
        // A plain Class superclass means the subclass gave no type argument, so there is nothing
        // to capture.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() { return this.rawType; }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
