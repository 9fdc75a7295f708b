/*
 * Gives activities the shared repository and schedulers. Subscriptions added to disposables are
 * disposed when the view model is cleared, so their results are dropped.
 */
package viewmodel

import androidx.lifecycle.ViewModel

import extensions.SchedulerProvider

import io.reactivex.rxjava3.disposables.CompositeDisposable

import repository.PhotoRepository

class PhotoViewModel(@JvmField val repository: PhotoRepository, @JvmField val schedulers: SchedulerProvider) : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCleared() = disposables.dispose()
}
