package cd;

/**
 * R8-style helper: a nullable Boolean that counts only when it is true.
 */
public final class d_2 {
    public static boolean f(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
