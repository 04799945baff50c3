/*
 * Events a caller registers for via InterstitialHolder; InterstitialAdListener invokes each one.
 */
package ads.ironsource

interface InterstitialCallback {
    fun onReady()
    fun onLoadFailed()
    fun onShowFailed()
    fun onClosed()
    fun onClicked()
    fun onOpened()
}
