/*
 * Forwards LevelPlay interstitial events to whichever InterstitialCallback InterstitialHolder
 * currently stores, and does nothing when none is set. On close it may save a timestamp to shared
 * preferences, then notifies the callback, detaches it and requests the next interstitial. Each
 * registered callback therefore sees at most one close.
 */
package ads.ironsource

import config.AppConfig

import android.content.Context
import android.util.Log

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

class InterstitialAdListener(val context: Context?) : LevelPlayInterstitialListener {
    override fun onAdReady(adInfo: AdInfo?) {
        InterstitialHolder.listener?.onReady()
    }

    override fun onAdLoadFailed(ironSourceError: IronSourceError?) {
        Log.d("InterstitialIronSource", "onInterstitialAdLoadFailed ${ironSourceError?.errorMessage}")
        InterstitialHolder.listener?.onLoadFailed()
    }

    override fun onAdOpened(adInfo: AdInfo?) {
        InterstitialHolder.listener?.onOpened()
    }

    override fun onAdShowSucceeded(adInfo: AdInfo?) {
    }

    override fun onAdShowFailed(ironSourceError: IronSourceError?, adInfo: AdInfo?) {
        InterstitialHolder.listener?.onShowFailed()
    }

    override fun onAdClicked(adInfo: AdInfo?) {
        InterstitialHolder.listener?.onClicked()
    }

    override fun onAdClosed(adInfo: AdInfo?) {
        // Record when the interstitial was closed unless ads optimization is enabled
        if (AppConfig.getInstance().getLong("ads_optimize") != 1L) {
            if (context != null) {
                val currentTime = System.currentTimeMillis()
                // Stores epoch milliseconds under a key naming the network and ad type,
                // overwriting the previous close time.
                val preferences = context.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
                preferences.edit().apply {
                    putLong("type_ads_ironsrc_interstitial", currentTime)
                    apply()
                }
            }
        }
        InterstitialHolder.listener?.onClosed()
        // Cleared after onClosed so the next show needs a fresh callback registration; a stale one
        // would otherwise receive the next ad's events.
        InterstitialHolder.listener = null
        IronSource.loadInterstitial()
    }
}
