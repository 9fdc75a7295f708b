package app.wallpaper.listeners;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import kotlin.jvm.internal.Intrinsics;
import lambdas.UnaryFunction;
import reactive.ValueConsumer;

/**
 * One adapter with two roles, chosen by how target is typed. As a lock section, target must be an
 * EventStore. As a consumer, it must be a UnaryFunction. Using the wrong role throws
 * ClassCastException.
 */
public final class TaskCallbackAdapter implements ValueConsumer, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object target;

    public TaskCallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // SynchronizationGuard.CriticalSection
    public final Object execute() {
        return ((EventStore) this.target).cleanUp();
    }

    @Override // reactive.ValueConsumer
    public final void accept(Object value) {
        // Both branches do the same thing, so kind has no effect on behaviour here.
        switch (this.kind) {
            case 1:
                UnaryFunction function = (UnaryFunction) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            default:
                UnaryFunction defaultFunction = (UnaryFunction) this.target;
                Intrinsics.checkNotNullParameter(defaultFunction, "$tmp0");
                defaultFunction.invoke(value);
                return;
        }
    }
}
