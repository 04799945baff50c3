package ads.ironsource

/**
 * What the screen that shows the banner hears from BannerAdListener.
 */
interface BannerListener {
    fun onBannerLoaded()
    fun onBannerFailed()
    fun onBannerClicked()
}
