/*
 * Shows a cached AdMob app-open ad and tracks whether ad-SDK activities are in the foreground.
 * Callers supply the ad, its load time and the flags isLoadingAd, isResumed and showAdsBack
 * through public fields. showAdIfAvailable checks that the ad is still fresh, attaches a
 * full-screen callback, and calls showAds when the listener, isShowAds and isResumed allow it.
 * showAds then shows the ad only if showAdsBack is set and no ad is already on screen. On
 * dismissal the callback clears the ad and listener and writes the dismissal time to shared
 * preferences.
 */
package com.renmerel.trueads.admob.open

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import base.LifecycleActivity
import callback.OpenAdListener
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ironsource.sdk.controller.ControllerActivity
import com.unity3d.services.ads.adunit.AdUnitActivity
import logging.AppLogger

class AppOpenAdAdmob : Application.ActivityLifecycleCallbacks, LifecycleObserver, LifecycleEventObserver {
    var loadTime = 0L
    var isShowingAd = false
    var isLoadingAd = false
    var isShowAds = false
    var isAppForeground = false
    var resumeTime = 0L
    var isResumed = false
    var showAdsBack = false
    var ad: AppOpenAd? = null
    var listener: OpenAdListener? = null

    // currentActivity only shows in the logs; context is the application context of the activity
    // that showAdIfAvailable was last given, where the dismissal time is stored.
    private val currentActivity: Activity? = null
    private var context: Context? = null

    /**
     * True only when an ad is held and it was loaded less than four hours (4 × 3,600,000 =
     * 14,400,000 ms) ago; an ad loaded 3 h 59 min ago passes, one loaded 4 h ago fails.
     */
    fun isAdAvailable(): Boolean {
        val numHours = 4
        val dateDifference: Long = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return ad != null && dateDifference < numMilliSecondsPerHour * numHours
    }

    // Tin các trạng thái app của ứng dụng
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AppLogger.logger.log(
            "onStateChanged " + listener + " currentActivity " + currentActivity + " openAdsAdmobListener " + listener + " resume " + isResumed + " event " + event + " "
        )
    }


    fun showAdIfAvailable(activity: Activity?, isShowAds: Boolean) {
        AppLogger.logger.log("showAdOpenIfAvailable " + listener + " currentActivity " + currentActivity + " " + this.isShowAds)
        context = activity?.applicationContext ?: context

        // While a load is in progress the listener is kept and nothing is reported; otherwise it
        // is told no ad exists and then dropped.
        if (!isAdAvailable()) {
            if (!isLoadingAd) {
                listener?.onAdUnavailable()
                listener = null
            }
            return
        }

        this.isShowAds = isShowAds

        // Replaced on every call that passes the availability check, so only the latest callback
        // receives the ad's events.
        ad?.fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Clearing ad makes isAdAvailable false until a new ad is assigned; the dismissal
                // time then goes under type_ads_admob_open in CONTROL_ADS_PREFS, using the context
                // captured at the start of this method.
                ad = null
                isShowingAd = false
                listener?.onAdDismissed()
                listener = null
                val currentTimeMillis = System.currentTimeMillis()
                val editor = context!!.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE).edit()
                editor.putLong("type_ads_admob_open", currentTimeMillis)
                editor.apply()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Ad and listener are left in place, so a later call can try to show the same ad
                // again.
                isShowingAd = false
                Log.d("AppOpenAdAdmob","onAdFailedToShowFullScreenContent "+adError.message)
            }

            override fun onAdShowedFullScreenContent() {
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }
        }

        AppLogger.logger.log("showAdOpenIfAvailable111 $listener currentActivity $currentActivity resume $isResumed isShowAds $isShowAds typeShowAds 0")


        if (listener != null && isShowAds && isResumed) {

            if (activity is LifecycleActivity) {
                val state = activity.lifecycle.currentState
                val nameState = state.name

                AppLogger.logger.log("showAdOpenIfAvailable2222 $listener currentActivity $currentActivity resume $isResumed state $nameState")

                // STARTED and RESUMED both pass; an activity that is only CREATED gets no ad.
                if (state >= Lifecycle.State.STARTED) {
                    showAds(activity)
                }
            } else {
                showAds(activity)
            }
        }

    }

    fun showAds(activity: Activity?) {
        AppLogger.logger.log("showAds $listener currentActivity $currentActivity resume $isResumed isShowingAds $isShowingAd isShowAdsBack $showAdsBack")

        if (!isShowingAd && showAdsBack) {
            // Set before show so that a second call made while the ad is on screen does nothing.
            isShowingAd = true
            activity?.let { ad?.show(it) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isAdActivity(activity)) {
            this.isAppForeground = true
            this.resumeTime = System.currentTimeMillis()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.logger.log("onActivityStarted $activity")
        if (isAdActivity(activity)) {
            this.isAppForeground = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (isAdActivity(activity)) {
            this.isAppForeground = false
        }
    }

    fun isAdActivity(activity: Activity): Boolean {
        // Once isAppForeground is true this returns true for every activity, not just ad SDK
        // activities.
        return (activity is AdActivity) || (activity is ControllerActivity) || (activity is AdUnitActivity) || (activity is AudienceNetworkActivity) || isAppForeground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppLogger.logger.log("onActivityCreated $activity")
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
