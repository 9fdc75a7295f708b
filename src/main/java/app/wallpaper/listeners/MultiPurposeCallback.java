package app.wallpaper.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvalio.girlyglitterwallpapershd.R;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;
import com.ixvalio.girlyglitterwallpapershd.presentation.main.SplashActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import actions.PostActionHandler;
import breadcrumbs.CrumbHandler;
import breadcrumbs.CrumbSource;
import breadcrumbs.PlaceholderCrumbSource;
import failure.FailureCallback;
import navigation.CompletionCallback;
import proxy.DeferredCrumbProxy;
import reactive.ValueConsumer;
import runtime.NullChecks;
import store.MetricsStore;
import sync.StoreLock;
import tasks.CompletableTask;
import tasks.ContinuationStep;
import tasks.PendingTask;
import tasks.TaskSource;
import topics.TopicOperation;
import topics.TopicStore;
import topics.TopicSubscriber;

/**
 * Implements five callbacks, and each one casts target to a different type: MetricsStore,
 * PhotoViewActivity, DeferredCrumbProxy, String or SplashActivity. An instance only works through
 * the interface that matches its target.
 */
public final class MultiPurposeCallback implements ValueConsumer, StoreLock.Section, ContinuationStep, FailureCallback, CrumbSource {
    public final Object target;

    public MultiPurposeCallback(Object obj) {
        this.target = obj;
    }

    @Override // sync.StoreLock.Section
    public final Object execute() {
        return ((MetricsStore) this.target).loadMetrics();
    }

    @Override // reactive.ValueConsumer
    public final void accept(Object value) {
        PhotoViewActivity photoViewActivity = (PhotoViewActivity) this.target;
        int initFlag = PhotoViewActivity.INIT_FLAG;
        NullChecks.checkNotNullParameter(photoViewActivity, "this$0");
        // Success path after setting a wallpaper. A duration of 0 is Snackbar.LENGTH_LONG. The
        // loading view is hidden before the post action runs.
        Snackbar.make((ViewPager2) photoViewActivity.findCachedView(R.id.viewPager), photoViewActivity.getString(R.string.set_wallpaper_success), 0).show();
        photoViewActivity.hideLoading();
        PostActionHandler.handle(photoViewActivity, new CompletionCallback());
    }

    @Override // breadcrumbs.CrumbSource
    public final void registerHandler(CrumbHandler handler) {
        DeferredCrumbProxy deferredProxy = (DeferredCrumbProxy) this.target;
        synchronized (deferredProxy) {
            // While the proxy still has a placeholder source, the handler is also recorded in
            // pendingHandlers. Either way it is registered with the current source, all under the
            // proxy's lock.
            if (deferredProxy.source instanceof PlaceholderCrumbSource) {
                deferredProxy.pendingHandlers.add(handler);
            }
            deferredProxy.source.registerHandler(handler);
        }
    }

    @Override // tasks.ContinuationStep
    public final PendingTask then(Object obj) {
        String topic = (String) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.n;
        subscriber.getClass();
        // The "S" operation for the topic is added to the store queue under the store's lock
        // before it is enqueued. The sync runs only after both steps.
        TopicOperation operation = new TopicOperation("S", topic);
        TopicStore topicStore = subscriber.store;
        synchronized (topicStore) {
            topicStore.queue.add(operation.serialized);
        }
        TaskSource taskSource = new TaskSource<>();
        subscriber.enqueue(operation, taskSource);
        CompletableTask task = taskSource.task;
        subscriber.syncIfNeeded();
        return task;
    }

    @Override // failure.FailureCallback
    public final void onFailure(Exception exception) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        int zeroFlag = SplashActivity.ZERO_FLAG;
        NullChecks.checkNotNullParameter(splashActivity, "this$0");
        // A failure still moves the splash on, so one failed step does not keep the user on the
        // splash screen.
        splashActivity.loadAdsOrProceed();
    }
}
