/*
 * Relays LevelPlay banner events into the shared BannerHolder flags and an optional
 * BannerListener. Success clears loading, sets loaded and makes the stored banner visible. Failure
 * clears loading but reaches the callback only while loaded is still false.
 */
package ads.ironsource

import android.util.Log
import android.view.View

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

class BannerAdListener(val callback: BannerListener?) : LevelPlayBannerListener {

    override fun onAdLoadFailed(error: IronSourceError?) {
        Log.d("BannerAdIronSource", "onBannerAdLoadFailed ${error?.errorMessage}")
        BannerHolder.loading = false
        // A failed reload after an earlier success stays silent, since nothing here ever resets
        // loaded.
        if (!BannerHolder.loaded) callback?.onBannerFailed()
    }

    override fun onAdLoaded(info: AdInfo?) {
        BannerHolder.loaded = true
        BannerHolder.loading = false
        BannerHolder.banner?.visibility = View.VISIBLE
        callback?.onBannerLoaded()
    }

    override fun onAdClicked(info: AdInfo?) {
        callback?.onBannerClicked()
    }

    override fun onAdScreenPresented(info: AdInfo?) {
    }

    override fun onAdScreenDismissed(info: AdInfo?) {
    }

    override fun onAdLeftApplication(info: AdInfo?) {
    }
}
