/*
 * Click handler that toggles whether the photo shown in PhotoViewActivity is a favorite. It reads
 * the activity's photo and isFavorite flag and asks the view model's repository to remove or add
 * the photo. The resulting Single runs on the view model's schedulers, and success is reported to
 * a callback on the activity. The subscription is stored in the view model's disposables, so it
 * ends along with them.
 */
package app.wallpaper.listeners;

import android.view.View;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.PhotoViewActivity;

import com.ixvalio.girlyglitterwallpapershd.presentation.main.RethrowErrorHandler;

import extensions.SchedulerExtensions;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import kotlin.jvm.internal.Intrinsics;
import model.Photo;
import viewmodel.PhotoViewModel;

public final class PhotoSetClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoSetClickListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoViewActivity photoViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(photoViewActivity, "this$0");
        Photo photo = photoViewActivity.photo;
        // With no photo loaded, the click does nothing.
        if (photo != null) {
            // isFavorite picks the direction: true removes the photo and false adds it. This
            // method does not flip the flag itself.
            if (photoViewActivity.isFavorite) {
                PhotoViewModel viewModel = photoViewActivity.getViewModel();
                PhotoViewActivity.FavoriteRemovedCallback removedCallback = new PhotoViewActivity.FavoriteRemovedCallback(photoViewActivity);
                // applySchedulers wraps the repository Single with the view model's schedulers
                // before anything subscribes.
                Single result = SchedulerExtensions.applySchedulers(viewModel.repository.removeFavorite(photo), viewModel.schedulers);
                ConsumerAdapter successConsumer = new ConsumerAdapter(removedCallback, 0);
                RethrowErrorHandler errorFunction = RethrowErrorHandler.INSTANCE;
                // Success goes to the activity callback and errors go to RethrowErrorHandler, each
                // wrapped in a ConsumerAdapter with kind 0.
                ConsumerSingleObserver observer = new ConsumerSingleObserver(successConsumer, new ConsumerAdapter(errorFunction, 0));
                result.subscribe(observer);
                // Adding the observer to disposables lets the view model dispose of a pending
                // request together with its other subscriptions.
                viewModel.disposables.add(observer);
                return;
            }
            PhotoViewModel viewModel = photoViewActivity.getViewModel();
            PhotoViewActivity.FavoriteAddedCallback addedCallback = new PhotoViewActivity.FavoriteAddedCallback(photoViewActivity);
            // Same chain as the removal branch, but with addFavorite and the added callback.
            Single result = SchedulerExtensions.applySchedulers(viewModel.repository.addFavorite(photo), viewModel.schedulers);
            ConsumerAdapter successConsumer = new ConsumerAdapter(addedCallback, 0);
            RethrowErrorHandler errorFunction = RethrowErrorHandler.INSTANCE;
            ConsumerSingleObserver observer = new ConsumerSingleObserver(successConsumer, new ConsumerAdapter(errorFunction, 0));
            result.subscribe(observer);
            viewModel.disposables.add(observer);
        }
    }
}
