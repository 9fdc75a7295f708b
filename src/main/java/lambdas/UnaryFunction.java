package lambdas;

import kotlin.jvm.functions.Function1;

/**
 * A Kotlin function of one value, of any type.
 */
public interface UnaryFunction extends Function1<Object, Object> {
}
