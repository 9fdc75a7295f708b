package app.wallpaper.listeners;

import kotlin.jvm.internal.Intrinsics;
import lambdas.UnaryFunction;
import reactive.ValueConsumer;

/**
 * Passes each value to the wrapped function. kind chooses a branch, but both branches do the same
 * thing.
 */
public final class ConsumerAdapter implements ValueConsumer {
    public final int kind;
    public final UnaryFunction function;

    public ConsumerAdapter(UnaryFunction function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // reactive.ValueConsumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(value);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(value);
                return;
        }
    }
}
