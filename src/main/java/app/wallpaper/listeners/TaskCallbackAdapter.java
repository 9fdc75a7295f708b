package app.wallpaper.listeners;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One adapter with two roles, chosen by how target is typed. As a lock section, target must be an
 * EventStore. As a consumer, it must be a Function1. Using the wrong role throws
 * ClassCastException.
 */
public final class TaskCallbackAdapter implements Consumer, SynchronizationGuard.CriticalSection {
    public final int kind;
    public final Object target;

    public TaskCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // SynchronizationGuard.CriticalSection
    public final Object execute() {
        return ((EventStore) this.target).cleanUp();
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        // Both branches do the same thing, so kind has no effect on behaviour here.
        switch (this.kind) {
            case 1:
                Function1 function = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(value);
                return;
            default:
                Function1 defaultFunction = (Function1) this.target;
                Intrinsics.checkNotNullParameter(defaultFunction, "$tmp0");
                defaultFunction.invoke(value);
                return;
        }
    }
}
