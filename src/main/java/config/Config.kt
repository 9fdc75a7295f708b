/*
 * HomeActivity and PhotoRepository turn "Pink Glitter" into the part keys pink-glitter1 and up.
 */
package config

/**
 * The catalogue on the server that the albums are picked up from.
 */
const val ID_TO_PICKUP = "catalogue"

/**
 * The ads JSON on the server, ads/{adsJsonId}.json.
 */
const val adsJsonId = "wallpaper-ads"

val albumsList = listOf("Pink Glitter", "Gold Glitter")
