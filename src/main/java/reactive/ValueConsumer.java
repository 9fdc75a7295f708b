package reactive;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * An RxJava consumer of any value.
 */
public interface ValueConsumer extends Consumer<Object> {
}
