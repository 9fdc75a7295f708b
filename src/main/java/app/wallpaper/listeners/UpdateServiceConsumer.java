/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each value is passed to the
 * function after a non-null check, and its result is dropped.
 */
package app.wallpaper.listeners;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateServiceConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    public UpdateServiceConsumer(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        // Kind 0 and every other value run the same code, so kind does not change behaviour.
        switch (this.kind) {
            case 0:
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
