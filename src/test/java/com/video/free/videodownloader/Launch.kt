package com.video.free.videodownloader

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.ViewUtils
import org.junit.Assert.assertTrue
import com.video.free.videodownloader.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as Android does: the manifest's launcher intent (App is created first), then what it opens. */
object Launch {
    /** The MainActivity that [launcher] opened, to take it through the rest of its lifecycle. */
    lateinit var controller: ActivityController<MainActivity>

    /**
     * With [online], the default network is announced to the callbacks MainActivity registers while it is created,
     * as Android does on a connected device (Robolectric only keeps the callbacks).
     */
    fun launcher(online: Boolean = false, extras: Intent.() -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val first = Robolectric.buildActivity(launcher, intent).setup().get()
        val next = shadowOf(first).nextStartedActivity
        controller = Robolectric.buildActivity(MainActivity::class.java, next).create()
        if (online) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        }
        val main = controller.start().postCreate(null).resume().visible().topActivityResumed(true).get()
        idle()
        return main
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A user's tap: the app ignores a second click within 500 ms of the wall clock, so the last one is forgotten. */
    fun tap(view: View) {
        ViewUtils.lastClickTime = 0
        assertTrue(view.performClick())
        idle()
    }

    /** Waits at most 10 s for background work, running the main looper (and its frames) between checks. */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The texts that are on screen, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect()) -> listOf(view.text.toString())
        else -> emptyList()
    }
}
