/*
 * Holds the single active interstitial callback; InterstitialAdListener clears it after a close.
 */
package ads.ironsource

object InterstitialHolder {
    var listener: InterstitialCallback? = null
}
