/*
 * Serves as the callback for several separate flows: a data-transport critical section that loads
 * client metrics, the success step after a wallpaper is set, handler registration on a deferred
 * breadcrumb proxy, a topic continuation that queues an operation and returns its task, and a
 * splash failure path. Every method reads only the single target field. No method shares other
 * state with another.
 */
package app.wallpaper.listeners;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.SplashActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import actions.PostActionHandler;
import breadcrumbs.CrumbHandler;
import breadcrumbs.CrumbSource;
import breadcrumbs.PlaceholderCrumbSource;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import navigation.CompletionCallback;
import proxy.DeferredCrumbProxy;
import topics.TopicOperation;
import topics.TopicStore;
import topics.TopicSubscriber;

/**
 * Implements five callbacks, and each one casts target to a different type: ClientHealthMetricsStore,
 * PhotoViewActivity, DeferredCrumbProxy, String or SplashActivity. An instance only works through
 * the interface that matches its target.
 */
public final class MultiPurposeCallback implements Consumer, SynchronizationGuard.CriticalSection, SuccessContinuation, OnFailureListener, CrumbSource {
    public final Object target;

    public MultiPurposeCallback(Object target) {
        this.target = target;
    }

    @Override // SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Runs inside the guard's critical section and returns whatever loadClientMetrics yields.
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        PhotoViewActivity photoViewActivity = (PhotoViewActivity) this.target;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        // Success path after setting a wallpaper. The loading view is hidden before the post
        // action runs.
        Snackbar.make(photoViewActivity.findCachedView(R.id.viewPager), photoViewActivity.getString(R.string.set_wallpaper_success), Snackbar.LENGTH_LONG).show();
        photoViewActivity.hideLoading();
        PostActionHandler.handle(photoViewActivity, new CompletionCallback());
    }

    @Override // breadcrumbs.CrumbSource
    public final void registerHandler(CrumbHandler handler) {
        DeferredCrumbProxy deferredProxy = (DeferredCrumbProxy) this.target;
        synchronized (deferredProxy) {
            // While the proxy still holds its placeholder source, the handler is also kept in
            // pendingHandlers. In either case it is then registered on the current source. Both
            // steps run under the proxy's lock, so for code that locks the same proxy the source
            // cannot change between the check and the registration.
            if (deferredProxy.source instanceof PlaceholderCrumbSource) {
                deferredProxy.pendingHandlers.add(handler);
            }
            deferredProxy.source.registerHandler(handler);
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object result) {
        String topic = (String) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) result;
        // The operation is built from the marker "S" and the topic name taken from target. The
        // result argument must be a TopicSubscriber.
        TopicOperation operation = new TopicOperation("S", topic);
        TopicStore topicStore = subscriber.store;
        // The serialized form goes into the store's queue under the store's lock, before the task
        // is enqueued, so the queued record exists before syncIfNeeded runs.
        synchronized (topicStore) {
            topicStore.queue.add(operation.serialized);
        }
        // A fresh TaskCompletionSource ties this operation to the returned Task. That Task
        // completes only when whoever holds the source sets it, not when this method returns.
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        subscriber.enqueue(operation, taskSource);
        Task task = taskSource.getTask();
        // Called after the enqueue so the new operation is already pending when any sync starts.
        subscriber.syncIfNeeded();
        return task;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // The exception itself is not inspected. The splash screen continues through
        // loadAdsOrProceed whatever the failure was.
        splashActivity.loadAdsOrProceed();
    }
}
