/*
 * Fetches album parts and the ads JSON through Retrofit, and keeps photos in the app's
 * preferences. getPhotos joins an album's stored parts and fetches part 1 only when none is
 * stored. syncAlbum merges a fetched part into the stored one or replaces it. updateAlbum fetches
 * parts again in sequence. The favourites use the same storage under their own key.
 */
package repository

import ads.AdsJson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import config.ID_TO_PICKUP

import extensions.SchedulerProvider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import model.Photo

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The catalogue server: the ads JSON, and the photos of one part of an album.
 */
interface ApiService {
    @GET("ads/{id}.json")
    fun getAdsJson(@Path("id") id: String): Single<AdsJson>

    @GET("{id}/{album}.json")
    fun getAlbum(@Path("id") id: String, @Path("album") album: String): Single<List<Photo>>
}

/**
 * Keeps the photos of each album part, and the favourites, as JSON in the preferences. A part is
 * stored under its album: the album's name with spaces as hyphens, plus the part number.
 */
class PhotoRepository(
    private val api: ApiService,
    private val preferences: AppPreferences,
    private val schedulers: SchedulerProvider
) {
    private val gson = Gson()
    /**
     * The full generic type is needed because List<Photo> is erased at runtime, and Gson must know
     * the element type to build Photo objects.
     */
    private val photoList = object : TypeToken<List<Photo>>() {}.type

    private fun album(name: String) = name.replace(" ", "-")

    /**
     * A missing key reads as "[]", so an unknown part gives an empty list.
     */
    fun getPart(album: String): List<Photo> =
        gson.fromJson(preferences.sharedPreferences.getString(album, "[]"), photoList)

    private fun store(album: String, photos: List<Photo>): List<Photo> {
        preferences.sharedPreferences.edit().putString(album, gson.toJson(photos)).apply()
        return photos
    }

    /**
     * The album's stored photos, all parts in order; with none stored yet, part 1 is synced first.
     */
    fun getPhotos(name: String): Single<List<Photo>> = Single.defer {
        // Part keys are tried from 1 upward, and reading stops at the first missing one. defer
        // makes this check at each subscription rather than when getPhotos is called.
        val parts = generateSequence(1) { it + 1 }.map { album(name) + it }
            .takeWhile { preferences.sharedPreferences.contains(it) }.toList()
        // Even an empty fetched part is stored as "[]", so the repeated call finds part 1 and does
        // not fetch it again. A failed fetch ends as the Single's error.
        if (parts.isEmpty()) syncAlbum(ID_TO_PICKUP, name + 1, false).andThen(getPhotos(name))
        else Single.just(parts.flatMap(::getPart))
    }

    /**
     * Fetches the part named by name and stores its photos, in place of those stored when replace
     * is set, else beside them.
     */
    fun syncAlbum(id: String, name: String, replace: Boolean): Completable {
        val album = album(name)
        return api.getAlbum(id, album).doOnSuccess {
            // distinct keeps the first of equal photos, so stored [a, b] merged with fetched [b,
            // c] gives [a, b, c].
            store(album, if (replace) it else (getPart(album) + it).distinct())
        }.ignoreElement()
    }

    /**
     * Syncs the album's parts again from part 1 up to the first that holds fewer than 48 photos.
     */
    fun updateAlbum(name: String): Single<List<Photo>> = Completable.fromAction {
        var part = 0
        do {
            // The loop blocks on each part while running on io. Parts of 48, 48 and 20 photos
            // fetch parts 1 to 3 and then stop. A failing part ends the whole update with its
            // error.
            part++
            syncAlbum(ID_TO_PICKUP, name + part, true).blockingAwait()
        } while (getPart(album(name) + part).size >= 48)
    }.andThen(getPhotos(name)).subscribeOn(schedulers.io)

    fun favorites(): List<Photo> = getPart(FAVORITES)

    /**
     * Removing first keeps a single copy and moves the photo to the end: adding a to [a, b] gives
     * [b, a].
     */
    fun addFavorite(photo: Photo): Single<List<Photo>> = Single.fromCallable { store(FAVORITES, favorites() - photo + photo) }

    fun removeFavorite(photo: Photo): Single<List<Photo>> = Single.fromCallable { store(FAVORITES, favorites() - photo) }

    private companion object {
        /**
         * Part keys always end in their part number, so they can never equal this key.
         */
        const val FAVORITES = "favorites"
    }
}
