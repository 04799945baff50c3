package config

/**
 * The app's remote settings. No remote source is configured, so each key reads its default, and
 * a key without one reads 0, as an unset remote number does.
 */
class AppConfig private constructor() {
    private val defaults = mapOf(
        // 1 records an interstitial's time when it is asked for; otherwise InterstitialAdListener
        // records it when the ad closes.
        "ads_optimize" to 0L,
        // Milliseconds after the last interstitial before the next one may show.
        "ads_iron_interstitial_show_after_times" to 30000L
    )

    fun getLong(key: String): Long = defaults[key] ?: 0L

    companion object {
        private val instance = AppConfig()

        fun getInstance(): AppConfig = instance
    }
}
