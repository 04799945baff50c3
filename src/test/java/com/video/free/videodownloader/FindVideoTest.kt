/*
 * Robolectric tests cover the Find video flow on the search screen. They check when Find is
 * enabled, and that a lookup against TestServer opens VideoFoundDialog for a web page and for a
 * media file. They also cover the cases that end without that dialog: a YouTube link, a page with
 * no video and a press of Stop. The rest cover a link looked up earlier, a link offered from the
 * clipboard and a link shared into the app. The dialog is located by its tag in the search
 * fragment's parent manager, await polls while idling the main looper, and each test closes its
 * server afterwards.
 */
package com.video.free.videodownloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.click.ConfirmDialogFragment
import app.ui.click.VideoFoundDialog
import app.util.ViewUtils
import com.video.free.videodownloader.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit
import search.ui.SearchFragment

@RunWith(RobolectricTestRunner::class)
class FindVideoTest {
    private val server = TestServer()

    @After
    fun tearDown() = server.close()

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * single fails if the search fragment is missing or present more than once.
     */
    private fun search(main: MainActivity) =
        fragments(main.supportFragmentManager).filterIsInstance<SearchFragment>().single()

    /**
     * Null when no dialog with that tag is attached.
     */
    private fun foundDialog(main: MainActivity) = search(main).parentFragmentManager
        .findFragmentByTag("VideoFoundDialog") as VideoFoundDialog?

    /** Polls up to 10 s, idling the main looper, until [get] gives a value. */
    private fun <T> await(what: String, get: () -> T?): T {
        // 500 tries at 20 ms each make about 10 s of sleep, plus the time spent idling.
        repeat(500) {
            Launch.idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Only a dialog that is actually showing counts, not one that is merely added.
     */
    private fun awaitFound(main: MainActivity) =
        await("the video found dialog") { foundDialog(main)?.takeIf { it.dialog?.isShowing == true } }

    /** Types [link] in the box and presses Find, as a user does (Find must be enabled). */
    private fun find(main: MainActivity, link: String) {
        main.findViewById<EditText>(R.id.edt_url).setText(link)
        // The stored click time is reset before every tap, so back-to-back finds are not affected
        // by the previous click.
        ViewUtils.lastClickTime = 0
        // checkedPerformClick fails on a view that cannot be clicked, which is how a disabled Find
        // is caught.
        shadowOf(main.findViewById<View>(R.id.view_find_video)).checkedPerformClick()
        Launch.idle()
    }

    @Test
    fun findOnAPageAndOnAMediaFileOpensTheVideoFoundDialog() {
        val main = Launch.launcher(online = true)
        find(main, server.pageUrl)
        var found = awaitFound(main)
        assertTrue(Launch.texts(found.dialog!!.window!!.decorView).contains("Video found"))
        val thumbnail = found.dialog!!.findViewById<View>(R.id.iv_thumb_video)
        // The thumbnail must be laid out with a nonzero size, not merely attached.
        assertTrue("thumbnail on screen", thumbnail.isShown && thumbnail.width > 0 && thumbnail.height > 0)
        assertEquals("${server.base}/media/thumb.png", found.requireArguments().getString("VideoFoundDialog_THUMB_IMAGE_LINK"))
        // The finding panel is hidden once a result is shown.
        assertFalse("the finding panel", main.findViewById<View>(R.id.cl_finding).isShown)

        // Close must empty the box and remove the dialog; a direct media-file link is then found
        // too.
        found.dialog!!.findViewById<View>(R.id.iv_close).performClick()
        Launch.idle()
        assertEquals("Close empties the box", "", main.findViewById<EditText>(R.id.edt_url).text.toString())
        assertNull(foundDialog(main))
        find(main, server.videoUrl)
        found = awaitFound(main)
        assertTrue(found.dialog!!.isShowing)
    }

    @Test
    fun aLinkFoundBeforeReopensItsDialogWithoutAskingAgain() {
        val main = Launch.launcher(online = true)
        find(main, server.pageUrl)
        awaitFound(main).dismiss()
        Launch.idle()
        // With the server closed, a dialog showing right after the tap can only come from the
        // earlier result.
        server.close()
        find(main, server.pageUrl)
        assertTrue(foundDialog(main)!!.dialog!!.isShowing)
    }

    @Test
    fun findIsEnabledOnlyForAWebLink() {
        val main = Launch.launcher(online = true)
        val box = main.findViewById<EditText>(R.id.edt_url)
        val find = main.findViewById<View>(R.id.view_find_video)
        // Each pair is a text and whether Find should be enabled; a link with a space in its query
        // still counts. The text also serves as the failure message.
        for ((text, enabled) in listOf(server.pageUrl to true, "not a link" to false,
                "https://example.com/v?id=1 2" to true, "" to false)) {
            box.setText(text)
            assertEquals(text, enabled, find.isEnabled)
        }
    }

    @Test
    fun aYouTubeLinkGetsTheExplanationDialogAndNoLookup() {
        val main = Launch.launcher(online = true)
        // The YouTube link shows an explanation dialog and never starts a lookup.
        find(main, "https://www.youtube.com/watch?v=abc")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(Launch.texts(dialog.window!!.decorView)
            .contains(main.getString(R.string.des_can_not_down_youtube)))
        assertFalse("no lookup", main.findViewById<View>(R.id.cl_finding).isShown)
    }

    @Test
    fun aPageWithNoVideoShowsTheError() {
        val main = Launch.launcher(online = true)
        find(main, server.emptyPageUrl)
        // Waits for any toast, then checks that it is the error_link message and that Find is
        // enabled again.
        await("the error") { ShadowToast.getTextOfLatestToast() }
        assertEquals(main.getString(R.string.error_link), ShadowToast.getTextOfLatestToast())
        assertFalse(main.findViewById<View>(R.id.cl_finding).isShown)
        assertTrue("Find again", main.findViewById<View>(R.id.view_find_video).isEnabled)
        assertNull(foundDialog(main))
    }

    @Test
    fun stopEndsARunningLookupWithoutAnError() {
        val main = Launch.launcher(online = true)
        find(main, server.slowUrl)
        // Waits until the server has received the request, so Stop interrupts a lookup that is
        // actually running.
        assertTrue(server.slowAsked.await(10, TimeUnit.SECONDS))
        ViewUtils.lastClickTime = 0
        shadowOf(main.findViewById<View>(R.id.tv_stop_finding)).checkedPerformClick()
        await("the lookup to end") { main.findViewById<View>(R.id.cl_finding).takeIf { !it.isShown } }
        assertTrue("Find again", main.findViewById<View>(R.id.view_find_video).isEnabled)
        // Stopping shows no toast and opens no dialog.
        assertNull("no error", ShadowToast.getTextOfLatestToast())
        assertNull(foundDialog(main))
    }

    @Test
    fun aClipboardLinkConfirmedJustBeforeTheAppClosesIsDroppedQuietly() {
        val app = RuntimeEnvironment.getApplication()
        // Not the first start: a new link on the clipboard is offered when the window gets the focus.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("IS_FIRST_TIME_OPEN_APP", false).commit()
        val main = Launch.launcher(online = true)
        // The box holds another link, so the one on the clipboard counts as new.
        main.findViewById<EditText>(R.id.edt_url).setText(server.emptyPageUrl)
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", server.pageUrl))
        main.onWindowFocusChanged(true)
        Launch.idle()
        // The focus change offers the clipboard link through a single confirm dialog, and its
        // remove button accepts the replacement.
        val replace = fragments(main.supportFragmentManager).filterIsInstance<ConfirmDialogFragment>().single()
        Launch.tap(replace.binding!!.removeButton)
        Launch.controller.pause().stop().destroy() // the lookup starts 500 ms after the tap
        // Idles one second, past the 500 ms delay, after the activity is gone; no error toast may
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aLinkSharedIntoTheAppIsLookedUpAtOnce() {
        // The launch intent is an ACTION_SEND carrying the page link as plain text, and the found
        // dialog must appear without a tap on Find.
        val main = Launch.launcher(online = true) {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, server.pageUrl)
        }
        assertEquals("${server.base}/media/thumb.png",
            awaitFound(main).requireArguments().getString("VideoFoundDialog_THUMB_IMAGE_LINK"))
    }
}
