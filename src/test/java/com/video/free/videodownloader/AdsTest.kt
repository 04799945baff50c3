/*
 * Robolectric tests check how the app paces its ads, driving them from the UI where possible.
 * Changing tabs on the bottom navigation asks IronSource for an interstitial. A close time stored
 * in the CONTROL_ADS_PREFS preferences holds the next request back until a cap read from AppConfig
 * has passed. The AdMob app-open manager shows an ad on the activity it is given and stores when
 * that ad was dismissed. Interstitial requests are counted by the log lines the app writes under
 * one tag, so each check compares a count before and after a single action.
 */
package com.video.free.videodownloader

import ads.ironsource.InterstitialAdListener
import android.app.Activity
import android.content.Context
import callback.OpenAdListener
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.renmerel.trueads.admob.open.AppOpenAdAdmob
import androidx.viewpager2.widget.ViewPager2
import com.simform.custombottomnavigation.SSCustomBottomNavigation
import com.video.free.videodownloader.ui.main.MainActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /** The app's interstitial listener logs each load that IronSource reports back (the stand-in never fills). */
    private fun adLoads() = ShadowLog.getLogsForTag("InterstitialIronSource").size

    /**
     * Clicks the navigation cell at index, lets queued main-thread work run, and returns the
     * pager's current page, so callers can see that the tab actually switched; tapping cell 1 from
     * the start page should give 1.
     */
    private fun tapTab(main: MainActivity, index: Int): Int {
        main.findViewById<SSCustomBottomNavigation>(R.id.bottomNavigation).cells[index].performClick()
        Launch.idle()
        return main.findViewById<ViewPager2>(R.id.view_pager).currentItem
    }

    @Test
    fun changingTabAsksForAnInterstitialAndGoesOnWithoutOne() {
        val main = Launch.launcher()
        // The launch itself must ask for nothing, so the one load counted afterwards can only come
        // from the tab change.
        assertEquals(0, adLoads())
        assertEquals(1, tapTab(main, 1))
        assertEquals("no ad was ready, so IronSource was asked to load one", 1, adLoads())
    }

    @Test
    fun closeTimeHoldsTheNextInterstitialBackUntilTheCapHasPassed() {
        val main = Launch.launcher()
        // Calling the close callback directly, with a null argument, stores a close time in the
        // preferences just as a dismissed ad would.
        InterstitialAdListener(main.applicationContext).onAdClosed(null)
        Launch.idle()
        val prefs = main.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE)
        val closed = prefs.getLong("type_ads_ironsrc_interstitial", 0L)
        assertNotEquals(0L, closed)
        val loads = adLoads()
        val cap = AppConfig.getInstance().getLong("ads_iron_interstitial_show_after_times")
        assertEquals(1, tapTab(main, 1))
        assertEquals("within the cap after the close no interstitial is asked for", loads, adLoads())
        // Moving the stored close time back by cap + 1 puts it just past the cap; for example,
        // with closed 10 000 and cap 5 000 the stored value becomes 4 999, so the next tab change
        // must request exactly one more load.
        prefs.edit().putLong("type_ads_ironsrc_interstitial", closed - cap - 1).commit()
        assertEquals(0, tapTab(main, 0))
        assertEquals(loads + 1, adLoads())
    }

    @Test
    fun appOpenAdShowsOnTheGivenActivityStoresItsDismissalAndGoesOnQuietlyWithoutOne() {
        val main = Launch.launcher()
        // Each callback appends its name to told, so the final string checks both which callbacks
        // ran and in what order.
        var told = ""
        val listener = object : OpenAdListener {
            override fun onAdUnavailable() { told += "unavailable " }
            override fun onAdDismissed() { told += "dismissed" }
            override fun onAdClicked() {}
        }
        val manager = AppOpenAdAdmob().apply { this.listener = listener }
        manager.showAdIfAvailable(main, true) // no ad loaded: the listener hears it and the caller goes on

        var shownOn: Activity? = null
        // An AppOpenAd subclass that keeps the callback the manager installs and records the
        // activity passed to show, so the test can fire the dismissal itself.
        val ad = object : AppOpenAd() {
            var callback: FullScreenContentCallback? = null
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
            override fun show(activity: Activity) { shownOn = activity }
        }
        // The manager's fields are set directly, with loadTime at the current time, so that the
        // second call finds a freshly loaded ad to show.
        manager.apply { this.ad = ad; loadTime = System.currentTimeMillis(); this.listener = listener; isResumed = true; showAdsBack = true }
        manager.showAdIfAvailable(main, true)
        assertEquals(main, shownOn)
        // Firing the captured callback acts as the user closing the ad; the listener must then
        // hear "dismissed", and a nonzero time must be stored under type_ads_admob_open.
        ad.callback!!.onAdDismissedFullScreenContent()
        assertEquals("unavailable dismissed", told)
        assertNotEquals(0L, main.getSharedPreferences("CONTROL_ADS_PREFS", Context.MODE_PRIVATE).getLong("type_ads_admob_open", 0L))
    }
}
