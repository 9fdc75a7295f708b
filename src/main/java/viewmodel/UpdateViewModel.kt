/*
 * Holds the repository for album updates. AlbumUpdateSuccessHandler logs the album's name and
 * photo count, such as "Album pink glitter updated: 96 photos", and AlbumUpdateErrorHandler logs
 * the failure.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

import model.Photo

import repository.PhotoRepository

import timber.log.Timber

class UpdateViewModel(val repository: PhotoRepository) : ViewModel() {
    val disposables = CompositeDisposable()

    override fun onCleared() = disposables.dispose()
}

class AlbumUpdateSuccessHandler(val viewModel: UpdateViewModel, val name: String) : (List<Photo>) -> Unit {
    override fun invoke(photos: List<Photo>) {
        Timber.i("Album %s updated: %d photos", name, photos.size)
    }
}

object AlbumUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
