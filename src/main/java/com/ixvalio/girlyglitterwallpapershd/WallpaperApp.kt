/*
 * Starts Koin when the app process starts and declares the object graph. One SchedulerProvider,
 * AppPreferences, ApiService and PhotoRepository are shared by everything, while each activity
 * gets its own view models. Koin's context is global, so it has to be stopped before another
 * Application in the same process can start it again.
 */
package com.ixvalio.girlyglitterwallpapershd

import android.app.Application

import extensions.SchedulerProvider

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

import repository.ApiService
import repository.AppPreferences
import repository.PhotoRepository

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import viewmodel.AdsViewModel
import viewmodel.PhotoViewModel
import viewmodel.UpdateViewModel

class WallpaperApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@WallpaperApp)
            modules(module {
                single { SchedulerProvider() }
                single { AppPreferences(androidContext()) }
                single {
                    // The base url comes from the api_url string and must end in a slash, as
                    // Retrofit requires. The RxJava 3 adapter lets ApiService return Single.
                    Retrofit.Builder().baseUrl(getString(R.string.api_url))
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build().create(ApiService::class.java)
                }
                // The three get() calls are resolved by type to ApiService, AppPreferences and
                // SchedulerProvider.
                single { PhotoRepository(get(), get(), get()) }
                viewModel { AdsViewModel(get(), get()) }
                viewModel { UpdateViewModel(get()) }
                viewModel { PhotoViewModel(get(), get()) }
            })
        }
    }
}
