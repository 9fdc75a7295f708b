package app.wallpaper.listeners;

import com.ixvalio.girlyglitterwallpapershd.service.UpdateDataService;

import kotlin.jvm.internal.Intrinsics;
import lambdas.UnaryFunction;
import reactive.ValueConsumer;

/**
 * Passes each value to the wrapped function. Kind 0 and every other kind behave the same.
 */
public final class UpdateServiceConsumer implements ValueConsumer {
    public final int kind;
    public final UnaryFunction function;

    public UpdateServiceConsumer(UnaryFunction function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // reactive.ValueConsumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(value);
                return;
            default:
                int zeroId = UpdateDataService.ZERO_ID;
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(value);
                return;
        }
    }
}
