package model

import java.io.Serializable

/**
 * A photo of the catalogue; album is the album's part it belongs to, such as "pink-glitter1".
 */
data class Photo(
    val url: String,
    val album: String,
    val liveWallpaper: Boolean? = null
) : Serializable
