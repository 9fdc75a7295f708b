/*
 * Holds the ads JSON's load state for observers. adsState starts at Loading. AdsJsonSuccessHandler
 * copies a fetched AdsJson into AdsConfig and sets Success, while AdsJsonErrorHandler falls back
 * to the defaults and sets Failure. Both set value directly, so LiveData requires them to run on
 * the main thread.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ads.AdsConfig
import ads.AdsJson

import extensions.SchedulerProvider

import io.reactivex.rxjava3.disposables.CompositeDisposable

import repository.ApiService

import state.LoadState

import timber.log.Timber

class AdsViewModel(val apiService: ApiService, val schedulerProvider: SchedulerProvider) : ViewModel() {
    val adsState = MutableLiveData<LoadState>(LoadState.Loading)
    val disposables = CompositeDisposable()

    /**
     * AdsJson() holds every default, so this gives the same config as a fetched JSON with no
     * fields.
     */
    fun useDefaultAds() = AdsConfig.fill(AdsJson())

    override fun onCleared() = disposables.dispose()
}

class AdsJsonSuccessHandler(private val viewModel: AdsViewModel) : (AdsJson) -> Unit {
    override fun invoke(json: AdsJson) {
        AdsConfig.fill(json)
        viewModel.adsState.value = LoadState.Success
    }
}

/**
 * The ads JSON could not be had (server down or bad JSON): the default ads are used.
 */
class AdsJsonErrorHandler(private val viewModel: AdsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
        viewModel.useDefaultAds()
        viewModel.adsState.value = LoadState.Failure
    }
}
