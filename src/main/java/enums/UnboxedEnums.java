/*
 * checkNotNull rejects 0 with the message a null Kotlin parameter gets. ordinal maps 3 to 2, and
 * would give -1 for 0.
 */
package enums;

/**
 * R8-style unboxed enums: the values 1, 2, 3 stand for the ordinals 0, 1, 2, and 0 stands for null.
 */
public final class UnboxedEnums {
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
