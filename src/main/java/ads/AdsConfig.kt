/*
 * AdsConfig starts empty until fill copies an AdsJson into it, either the server's or the
 * all-default one. AdsManager reads it at each load, so a fill only affects loads made after it.
 */
package ads

/**
 * The ads JSON as the server keeps it; each default is the value used without it.
 */
data class AdsJson(
    val startAppId: String = "",
    val unityGameId: String = "",
    val admobPrimaryId: String = "ca-app-pub-3940256099942544/1033173712",
    val admobSecondaryId: String = "",
    val adNetworks: List<String> = listOf("ADMOB")
)

object AdsConfig {
    var startAppId = ""
    var unityGameId = ""
    var admobPrimaryId = ""
    var admobSecondaryId = ""
    var adNetworks = listOf<String>()

    fun fill(json: AdsJson) {
        startAppId = json.startAppId
        unityGameId = json.unityGameId
        admobPrimaryId = json.admobPrimaryId
        admobSecondaryId = json.admobSecondaryId
        adNetworks = json.adNetworks
    }
}
