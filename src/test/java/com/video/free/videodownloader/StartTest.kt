/*
 * Launches the app and checks its home screen: the last three texts shown are the bottom
 * navigation's labels, the URL field is visible, and the find button view_find_video stays
 * disabled until a web link is entered.
 */
package com.video.free.videodownloader

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHomeWithItsThreeTabsAndTheFindVideoPage() {
        val main = Launch.launcher()
        val texts = Launch.texts(main.window.decorView)
        assertEquals(listOf("Find video", "My download", "Settings"), texts.takeLast(3))
        assertTrue(main.findViewById<TextView>(R.id.edt_url).isShown)
        assertEquals("Find video", main.findViewById<TextView>(R.id.tv_find_video).text.toString())
        assertFalse("Find waits for a web link", main.findViewById<View>(R.id.view_find_video).isEnabled)
    }
}
