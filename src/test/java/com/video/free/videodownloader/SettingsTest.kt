/*
 * Tests the Settings page: each test launches the app, taps the bottom navigation's third cell and
 * finds SettingsFragment by searching nested fragment managers. It then taps one entry and checks
 * what MainActivity started, the latest toast, the navigation destination or a started service.
 * tap() advances the main looper three seconds before each click. One test lowers
 * Build.VERSION.SDK_INT, and restoreSdk puts back the value this instance read when it was built.
 */
package com.video.free.videodownloader

import app.util.ViewUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.simform.custombottomnavigation.SSCustomBottomNavigation
import com.video.free.videodownloader.service.ClipboardService
import com.video.free.videodownloader.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import settings.SettingsFragment
import java.io.File
import java.time.Duration
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Read when JUnit builds the instance for a test, before any test body changes it.
     */
    private val sdk = Build.VERSION.SDK_INT
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsFragment

    /**
     * Restores SDK_INT after every test, so later tests see the original value.
     */
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /** Starts the app and taps the bottom navigation's third cell, Settings. */
    private fun openSettings() {
        main = Launch.launcher()
        tap(main.findViewById<SSCustomBottomNavigation>(R.id.bottomNavigation).cells[2])
        // Fails the test with a NullPointerException if no SettingsFragment is attached.
        settings = find(main.supportFragmentManager)!!
    }

    /**
     * Depth first, each fragment checked before its children; null when none matches.
     */
    private fun find(fm: FragmentManager): SettingsFragment? = fm.fragments.firstNotNullOfOrNull {
        it as? SettingsFragment ?: find(it.childFragmentManager)
    }

    /** A user's tap, seconds after the last one (the app drops taps within 500 ms, by the wall clock). */
    private fun tap(view: View) {
        // Runs posted and delayed main-thread work for three seconds of looper time before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        ViewUtils.lastClickTime = 0
        // The result is not checked, unlike Launch.tap.
        view.performClick()
        Launch.idle()
    }

    /**
     * stars counts from 1 and picks adapter position stars - 1, so 4 taps position 3; that view
     * holder must already be laid out.
     */
    private fun rate(stars: Int) {
        openSettings()
        tap(main.findViewById(R.id.tv_rate_app))
        // requireView throws if the rate dialog has no view.
        val dialog = settings.rateDialog!!.requireView()
        tap(dialog.findViewById<RecyclerView>(R.id.rv_emoji).findViewHolderForAdapterPosition(stars - 1)!!.itemView)
        tap(dialog.findViewById(R.id.tv_submit))
    }

    @Test
    fun oneStarThanksOpensNothingAndHidesTheRateEntry() {
        rate(1)
        assertEquals(main.getString(R.string.thanks_for_your_rating), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.findViewById<View>(R.id.tv_rate_app).isShown)
        // A null dialog means the rate dialog was dismissed.
        assertNull(settings.rateDialog!!.dialog)
    }

    @Test
    fun fourStarsOpenTheStorePage() {
        rate(4)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Four stars open the store page for the app's package.
        assertEquals("market://details?id=com.video.free.videodownloader", store.dataString)
        assertFalse(main.findViewById<View>(R.id.tv_rate_app).isShown)
    }

    @Test
    fun shareSendsTheStoreLink() {
        openSettings()
        tap(main.findViewById(R.id.tv_share))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real intent as EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=com.video.free.videodownloader"))
    }

    @Test
    fun feedbackMailsTheFeedbackAddress() {
        openSettings()
        tap(main.findViewById(R.id.tv_feedback))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // Exactly one address, the one in R.string.feedback_email.
        assertEquals(listOf(main.getString(R.string.feedback_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("App Report (com.video.free.videodownloader)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun privacyPolicyOpensInTheAppsWebView() {
        openSettings()
        tap(main.findViewById(R.id.tv_privacy_policy))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The page opens inside the app's navigation graph, not in another app.
        assertEquals(R.id.webViewFragment, host.navController.currentDestination!!.id)
        val web = main.findViewById<WebView>(R.id.web_view)
        assertTrue(web.isShown)
        assertEquals(main.getString(R.string.privacy_policy_url), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun autoSaveListensToTheClipboardDownloadsAVideoLinkAndReportsAPageWithout() {
        // The switch is offered below Android 10 only.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        // The application, whose permissions the shadow grants below.
        val app = RuntimeEnvironment.getApplication()
        openSettings()
        val switch = main.findViewById<CompoundButton>(R.id.switch_auto_save)
        // Only shown because SDK_INT was set to P above.
        assertTrue(switch.isShown)
        tap(switch)
        // The user allows the storage permissions the switch asks for.
        val asked = shadowOf(main).lastRequestedPermission
        // Grants exactly the permissions the switch asked for.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // An all-zero result array means every permission was granted, since PERMISSION_GRANTED is
        // 0.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        Launch.idle()
        assertTrue(switch.isChecked)
        // The switch starts ClipboardService through the activity.
        val started = shadowOf(main).nextStartedService
        assertEquals(ClipboardService::class.java.name, started.component!!.className)
        // Android creates the service the switch asked for.
        val service = Robolectric.buildService(ClipboardService::class.java, started).create().startCommand(0, 1).get()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val notifications = shadowOf(App.instance!!.notificationManager)
        TestServer().use { server ->
            clipboard.setPrimaryClip(ClipData.newPlainText("link", server.pageUrl))
            // Room refuses the main thread: the row is read from another.
            val row = { CompletableFuture.supplyAsync { App.instance!!.downloadsRepository?.downloadsDao?.getAllNewestFirst() }
                .get()?.firstOrNull { it.webpageUrl == server.pageUrl } }
            // Done once the saved file has as many bytes as the server's video.
            Launch.waitFor("the video downloaded") { row()?.let { File(it.destFilePath).length() } == server.video.size.toLong() }
            service.lastClipboardTime = 0 // the next copy comes seconds later (copies within 2 s are dropped)
            clipboard.setPrimaryClip(ClipData.newPlainText("link", server.emptyPageUrl))
            // An error notification is keyed by the copied link's hashCode and uses the find-video
            // error layout.
            Launch.waitFor("error notification") {
                notifications.getNotification(server.emptyPageUrl.hashCode())?.contentView?.layoutId ==
                    R.layout.layout_find_video_error_notification
            }
        }
    }
}
