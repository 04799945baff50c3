/*
 * Process-wide banner layout and load flags, written by BannerAdListener's load callbacks.
 */
package ads.ironsource

import com.ironsource.mediationsdk.IronSourceBannerLayout

object BannerHolder {
    var banner: IronSourceBannerLayout? = null
    var loading: Boolean = false
    var loaded: Boolean = false
}
