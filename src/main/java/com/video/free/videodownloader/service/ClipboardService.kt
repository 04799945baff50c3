/*
 * Watches the clipboard while running as a foreground service and hands each newly copied text
 * containing http to handleUrl on an IO coroutine. handleIntent installs the clipboard listener
 * once and registers a fresh locale receiver on every start, so the notification follows the
 * language; onDestroy undoes both. copiedUrls is shared with handleUrl, which adds a URL when its
 * lookup begins and removes it when the lookup ends without a download. lastClipboardTime limits
 * lookups to one clipboard event per two seconds.
 */
package com.video.free.videodownloader.service

import android.content.ClipboardManager
import android.content.Intent
import android.content.IntentFilter
import java.util.Collections
import app.download.service.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import receiver.LocaleChangedReceiver

class ClipboardService : ForegroundService() {
    var localeReceiver: LocaleChangedReceiver? = null
    var clipboardManager: ClipboardManager? = null
    // Changed from the clipboard callback and from each lookup's IO thread, so it is synchronized.
    var copiedUrls: MutableList<String> = Collections.synchronizedList(arrayListOf<String>())
    val onPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        kotlin.runCatching {
            // Ignore clipboard events that arrive in quick succession
            if (System.currentTimeMillis() - lastClipboardTime < 2000) {
                return@runCatching
            }
            // The time is stamped before the URL checks, so copying plain text also opens a new
            // two-second window.
            lastClipboardTime = System.currentTimeMillis()
            // If the clip is empty, or its text is not a String, the cast throws and runCatching
            // drops the event.
            var text = (clipboardManager!!.primaryClip?.getItemAt(0)?.text) as String
            if (!text.contains("http")) return@OnPrimaryClipChangedListener
            // A URL stays listed while it is being looked up and after its download starts, so
            // copying it again in either state is ignored.
            if (copiedUrls.contains(text)) return@OnPrimaryClipChangedListener
            // Resolve the URL off the main thread
            CoroutineScope(Dispatchers.IO).launch {
                handleUrl(text)
            }
        }
    }
    var lastClipboardTime: Long = 0L
    /**
     * Runs on every start; the null check keeps the clipboard listener from being added twice.
     */
    override fun handleIntent(intent: Intent?) {
        if (clipboardManager == null) {
            clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager!!.addPrimaryClipChangedListener(onPrimaryClipChangedListener)
        }
        try {
            // A later start replaces the receiver, so the one registered before is unregistered first.
            localeReceiver?.let { this.unregisterReceiver(it) }
            localeReceiver = LocaleChangedReceiver()
            localeReceiver?.onLocalChangedListener = object : LocaleChangedReceiver.OnLocalChangedListener {
                override fun onChanged() {
                    // The foreground notification is posted again in the new language.
                    showForegroundNotification()
                }
            }
            this.registerReceiver(
                localeReceiver,
                IntentFilter("android.intent.action.LOCALE_CHANGED")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tells ForegroundService that this instance is the clipboard watcher, not the download
     * service.
     */
    override fun isDownloadService(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        clipboardManager?.removePrimaryClipChangedListener(onPrimaryClipChangedListener)
        // Unregistering throws if the receiver was never registered, for example when registration
        // failed in handleIntent, so the call is guarded.
        try {
            localeReceiver?.let { this.unregisterReceiver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
