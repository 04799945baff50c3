package com.video.free.videodownloader.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.video.free.videodownloader.ui.main.MainActivity

/**
 * The launcher: opens MainActivity with this intent's extras (NEW_SHARE_LINK,
 * NOTIFICATION_EXTRAS) and closes. A link shared in with ACTION_SEND arrives as EXTRA_TEXT and is
 * handed on as NEW_SHARE_LINK, which the search screen reads.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = Intent(this, MainActivity::class.java).putExtras(intent)
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { main.putExtra("NEW_SHARE_LINK", it) }
        startActivity(main)
        finish()
    }
}
