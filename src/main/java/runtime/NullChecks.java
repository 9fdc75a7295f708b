package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks Kotlin puts on parameters and on platform-typed expression values.
 */
public final class NullChecks {
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
