package enums;

/**
 * R8-style unboxed enums: the values 1, 2, 3 stand for the ordinals 0, 1, 2.
 */
public final class UnboxedEnums {
    public static int ordinal(int value) {
        return value - 1;
    }
}
