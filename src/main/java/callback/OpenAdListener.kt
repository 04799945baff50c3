package callback

/**
 * One-shot listener of AppOpenAdAdmob: it is dropped after it is told the ad is unavailable or
 * dismissed.
 */
interface OpenAdListener {
    fun onAdUnavailable()
    fun onAdDismissed()
    fun onAdClicked()
}
