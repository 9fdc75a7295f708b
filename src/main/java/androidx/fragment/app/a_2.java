package androidx.fragment.app;

/**
 * R8-style parameter check of an unboxed enum: 0 stands for null.
 */
public final class a_2 {
    public static void c(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
