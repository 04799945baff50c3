/*
 * Drives the launched app through its My download screen with Robolectric, on two videos and two
 * audios that exist before each launch. setUp clears EventBus's default instance, registers
 * MediaStoreStandIn for the "media" authority and makes ShadowMediaPlayer report 60 000 ms for
 * every source and assert on calls its state forbids. It then completes each download through
 * DownloadsRepository.onDownloadCompleted and waits for the notifications. Each test calls
 * start(), opens a page with openMyDownload, acts through tap() and polls with Launch.waitFor.
 * Checks read the list adapter's data, the DAO, the files under the public Movies or Music folder
 * and the posted notifications.
 */
package com.video.free.videodownloader

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.download.MyDownloadFragment
import app.download.service.DownloadCallback
import app.listener.DownloadAdapter
import app.ui.audio.AudioListFragment
import app.ui.click.ConfirmDialogFragment
import app.util.ViewUtils
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.service.DownloadService
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.home.HomeFragment
import com.video.free.videodownloader.ui.main.play_content.PlayContentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.io.IOException
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.ConcurrentHashMap
import java.time.Duration
import ui.download.MyDownloadFragment as VideoListFragment

/** My download (Video and Music pages), the player and audio playback, on two videos and two audios. */
@RunWith(RobolectricTestRunner::class)
class MyDownloadTest {
    /**
     * A getter, so each use reads App.instance as it is at that moment rather than once at
     * construction.
     */
    private val app get() = App.instance
    /**
     * Fails with a NullPointerException if the app has no repository yet.
     */
    private val dao get() = app.downloadsRepository!!.downloadsDao
    /**
     * Set by the create listener to the last MediaPlayer made; stays null until one is created, so
     * player!! fails any test in which none was.
     */
    private var player: MediaPlayer? = null
    /**
     * In insertion order: videos[0] is "Sea clip" and videos[1] is "City, clip".
     */
    private lateinit var videos: List<Download>
    /**
     * audios[0] is "Rain song" with duration "185"; audios[1] is "Wind song" with an empty
     * duration.
     */
    private lateinit var audios: List<Download>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // EventBus's subscribers outlive a test: each test starts with a fresh bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The device's decoder: every audio plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // It refuses a call that the player's state does not allow, as a device's player does.
        ShadowMediaPlayer.setCreateListener { mediaPlayer, shadow ->
            player = mediaPlayer
            // With ASSERT, a call the player's current state does not allow fails the test rather
            // than being ignored.
            shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.ASSERT
        }
        // A created DownloadService, needed only to build the DownloadCallback handed to
        // onDownloadCompleted.
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        videos = listOf(downloaded(service, "Sea clip", true, "75"), downloaded(service, "City, clip", true, "12"))
        // A page that gives no duration leaves it empty.
        audios = listOf(downloaded(service, "Rain song", false, "185"), downloaded(service, "Wind song", false, ""))
        // Notifications are keyed by downloadRequestId, which is the name's hashCode; the last
        // download of each kind is awaited.
        Launch.waitFor("the download notifications") { notification(audios[1]) != null && notification(videos[1]) != null }
    }

    /** A download as the app finishes it: its row, its file, handed to MediaStore, its notification. */
    private fun downloaded(service: DownloadService, name: String, video: Boolean, duration: String) =
        runBlocking(Dispatchers.IO) {
            // For example "Rain song" becomes "Rain song.m4a" and "Sea clip" becomes "Sea
            // clip.mp4".
            val fileName = name + if (video) ".mp4" else ".m4a"
            val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/$fileName")
            file.parentFile!!.mkdirs()
            // The file holds only the name's bytes; ShadowMediaPlayer reads no content, and its
            // duration comes from the media info provider.
            file.writeBytes(name.toByteArray())
            // downloadRequestId is name.hashCode(), the id notification() later looks up.
            val download = Download(
                name = name, duration = duration, mediaType = if (video) "video" else "audio",
                downloadRequestId = name.hashCode(), destFilePath = file.path, destFileName = fileName, isVideo = video
            )
            // The generated row id is kept on the object so saved() can match it.
            download.id = dao.insertDownload(download)
            // Later checks expect, once this returns, a file under the public Movies or Music
            // folder (see file()) and a uriFileSaved on this same object.
            app.downloadsRepository!!.onDownloadCompleted(download, app, fileName, file.path, video, DownloadCallback(service, "", false))
            download
        }

    /**
     * extras are applied to the launcher intent, so a test can pass a notification's saved extras.
     */
    private fun start(extras: Intent.() -> Unit = {}) {
        main = Launch.launcher(extras = extras)
    }

    /**
     * Taps the bottom navigation's second cell, selects tab page (0 is Video, 1 is Music in these
     * tests), then advances the main looper by one second so the pager and list can settle.
     */
    private fun openMyDownload(page: Int) {
        tap(find<HomeFragment>().binding.bottomNavigation.cells[1])
        val tabs = find<MyDownloadFragment>().binding.tabLayout
        tabs.getTabAt(page)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * VideoListFragment is the import alias of ui.download.MyDownloadFragment, which differs from
     * app.download.MyDownloadFragment, the page that holds the tabs.
     */
    private fun videoList() = find<VideoListFragment>().binding.itemList
    private fun audioList() = find<AudioListFragment>().binding.itemList
    /**
     * Names from the adapter's data in its order, so rows not laid out still count.
     */
    private fun rows(list: RecyclerView) = (list.adapter as DownloadAdapter).downloads.map { it.name }
    /**
     * Where a completed download ends up: the public Movies folder for a video, Music for an
     * audio, under "Video Downloader".
     */
    private fun file(download: Download) = File(
        Environment.getExternalStoragePublicDirectory(if (download.isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_MUSIC),
        "Video Downloader/${download.destFileName}"
    )
    /**
     * Reads the downloaded rows off the main thread and matches by id.
     */
    private fun saved(download: Download) = runBlocking(Dispatchers.IO) { dao.getAllDownloaded() }.any { it.id == download.id }

    @Test
    fun videoPageShowsTheVideosAndMusicPageTheAudios() {
        start()
        openMyDownload(0)
        Launch.waitFor("two videos") { videoList().childCount == 2 }
        // Newest first: "City, clip" was inserted after "Sea clip".
        assertEquals(listOf("City, clip", "Sea clip"), rows(videoList()))
        openMyDownload(1)
        Launch.waitFor("two audios") { audioList().childCount == 2 }
        val texts = Launch.texts(audioList())
        // Only the titles end in "song"; "Wind song", the later insert, comes first.
        assertEquals(listOf("Wind song", "Rain song"), texts.filter { it.endsWith("song") })
        // audios[0]'s duration "185" is expected as 03:05, since 185 s = 3 × 60 + 5.
        assertTrue(texts.toString(), "03:05" in texts)
    }

    @Test
    fun selectModeDeletesTheChosenItemsFromListDatabaseAndDisk() {
        start()
        openMyDownload(0)
        Launch.waitFor("two videos") { videoList().childCount == 2 }
        val page = find<MyDownloadFragment>().binding
        // tvSelect enters select mode, and ivSelectAll then marks both rows.
        tap(page.tvSelect)
        tap(page.ivSelectAll)
        assertEquals("2 " + main.getString(R.string.selected), page.tvSelectCount.text.toString())
        tap(page.ivDelete)
        val confirm = find<ConfirmDialogFragment>()
        assertTrue(confirm.binding!!.titleView.text.contains("2"))
        tap(confirm.binding!!.removeButton)
        // tvSelect becoming visible again is the sign that select mode was left.
        Launch.waitFor("the videos deleted and select mode left") {
            videos.none { saved(it) || file(it).exists() } && rows(videoList()).isEmpty() && page.tvSelect.visibility == View.VISIBLE
        }
        // Deleting on the Video page must leave both audios' rows and files.
        assertTrue(audios.all { saved(it) && file(it).exists() })

        openMyDownload(1)
        Launch.waitFor("two audios") { audioList().childCount == 2 }
        // page is still the same MyDownloadFragment binding, reused for the Music tab.
        tap(page.tvSelect)
        // Child 0 is "Wind song" (newest first), so audios[1] is the one chosen.
        tap(audioList().getChildAt(0))
        tap(page.ivDelete)
        tap(find<ConfirmDialogFragment>().binding!!.removeButton)
        Launch.waitFor("the chosen audio deleted") { !saved(audios[1]) && !file(audios[1]).exists() && rows(audioList()) == listOf("Rain song") }
        assertTrue(saved(audios[0]) && file(audios[0]).exists())
    }

    @Test
    fun aVideoPlaysInThePlayerAndItsPopupDeletesIt() {
        start()
        openMyDownload(0)
        Launch.waitFor("two videos") { videoList().childCount == 2 }
        // Child 1 is "Sea clip", videos[0], because the newer "City, clip" is listed first.
        tap(videoList().getChildAt(1))
        val playing = find<PlayContentFragment>()
        val exo = playing.binding.playerView.player!!
        assertEquals(Uri.parse(videos[0].uriFileSaved), exo.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(exo.playWhenReady)
        // btnOptionPlay opens llPopupMenu, whose tv_delete leads to the same confirm dialog as
        // select mode.
        tap(playing.binding.btnOptionPlay)
        tap(playing.binding.llPopupMenu.findViewById(R.id.tv_delete))
        tap(find<ConfirmDialogFragment>().binding!!.removeButton)
        Launch.waitFor("the video deleted") { !saved(videos[0]) && !file(videos[0]).exists() }
        // The player screen must close and the list must drop the deleted video.
        Launch.waitFor("the list without it") { fragments(main.supportFragmentManager).none { it is PlayContentFragment } && rows(videoList()) == listOf("City, clip") }
    }

    @Test
    fun anAudioPlaysAndPausesInPlace() {
        start()
        openMyDownload(1)
        Launch.waitFor("two audios") { audioList().childCount == 2 }
        // Child 1 is "Rain song", audios[0].
        val row = audioList().getChildAt(1)
        tap(row)
        assertTrue(player!!.isPlaying)
        assertEquals(R.drawable.pause_audio_icon, icon(row))
        tap(row)
        assertFalse(player!!.isPlaying)
        assertEquals(R.drawable.play_audio_icon, icon(row))
        // Playback stays in the row: the list is still shown and no other screen covers it.
        assertTrue(audioList().isShown)
    }

    @Test
    fun anAudioThatCouldNotBeLoadedIsLoadedAgainOnTheNextTap() {
        // ShadowMediaPlayer throws this IOException whenever a player is given audios[0]'s URI as
        // its source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(audios[0].uriFileSaved)), IOException("unreadable"))
        start()
        openMyDownload(1)
        Launch.waitFor("two audios") { audioList().childCount == 2 }
        // Child 1 is audios[0]; each tap must leave the player stopped, and with ASSERT set a call
        // the failed player's state forbids would fail the test.
        repeat(2) {
            tap(audioList().getChildAt(1))
            assertFalse(player!!.isPlaying)
        }
    }

    @Test
    fun aNotificationTapOpensItsFile() {
        // The notification's content intent is a PendingIntent; its saved intent's extras go onto
        // the launcher intent.
        start { putExtras(shadowOf(notification(audios[0])!!.contentIntent).savedIntent) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Launch.waitFor("the audio playing") { player?.isPlaying == true }
        // Page 1 of the pager is Music, and child 1 is audios[0]'s row.
        assertEquals(1, find<MyDownloadFragment>().binding.viewPager.currentItem)
        assertEquals(R.drawable.pause_audio_icon, icon(audioList().getChildAt(1)))

        // A second launch replaces main and Launch.controller, so the recreate below acts on this
        // activity.
        start { putExtras(shadowOf(notification(videos[1])!!.contentIntent).savedIntent) }
        val exo = find<PlayContentFragment>().binding.playerView.player!!
        assertEquals(Uri.parse(videos[1].uriFileSaved), exo.currentMediaItem!!.localConfiguration!!.uri)
        // Recreated from its saved state, the player keeps its video and its title with a comma.
        main = Launch.controller.recreate().get()
        Launch.idle()
        val again = find<PlayContentFragment>()
        // The comma in "City, clip" must survive the saved state.
        assertEquals("City, clip", again.binding.textTitle.text.toString())
        assertEquals(Uri.parse(videos[1].uriFileSaved), again.binding.playerView.player!!.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun aFileDeletedBehindTheAppsBackLeavesTheListWhenTheUserComesBack() {
        start()
        openMyDownload(1)
        Launch.waitFor("two audios") { audioList().childCount == 2 }
        // Removes the public file without going through the app.
        assertTrue(file(audios[1]).delete())
        Launch.controller.pause().stop().restart().resume() // the user leaves the app and comes back
        // Only "Wind song", whose file is gone, leaves the list.
        Launch.waitFor("the audio gone") { rows(audioList()) == listOf("Rain song") }
        assertFalse(saved(audios[1]))
        assertTrue(saved(audios[0]) && videos.all { saved(it) })
        // Its notification is cancelled as well.
        assertEquals(null, notification(audios[1]))
    }

    /**
     * Null when no notification with that id is posted or it was cancelled.
     */
    private fun notification(download: Download) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(download.downloadRequestId!!)

    /**
     * The resource id the row's play/pause drawable was created from.
     */
    private fun icon(row: View) = shadowOf(row.findViewById<ImageView>(R.id.iv_play_pause).drawable).createdFromResId

    /**
     * Last of its type in the flattened order, the most deeply or most recently added one; throws
     * NoSuchElementException when none exists.
     */
    private inline fun <reified F : Fragment> find(): F = fragments(main.supportFragmentManager).filterIsInstance<F>().last()
    /**
     * Depth first, each fragment before its children.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A user's tap, some time after the last one. */
    private fun tap(view: View) {
        // Resets ViewUtils' click guard so this tap is never dropped as too soon after the
        // previous one.
        ViewUtils.lastClickTime = 0
        var target = view
        // Climbs to the nearest ancestor with a click listener, for example from a list row's
        // child; a view with no such ancestor ends in a ClassCastException at the root.
        while (!target.hasOnClickListeners()) target = target.parent as View
        // performClick returns true only when a listener ran.
        assertTrue(target.performClick())
        Launch.idle()
    }

    /** MediaStore on the test's device: entries for files in shared storage; deleting an entry deletes its file. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Entry URI to file; concurrent because the app may call the provider from background
         * threads while the main thread also does.
         */
        private val files = ConcurrentHashMap<Uri, File>()
        /**
         * Ids start at 1 and only grow, so a deleted entry's id is never given again.
         */
        private var lastId = 0L

        override fun onCreate() = true

        /**
         * Uses the DATA path when given, otherwise RELATIVE_PATH under public storage plus
         * DISPLAY_NAME; for example RELATIVE_PATH "Music/Video Downloader" and DISPLAY_NAME
         * "a.m4a" give that public folder's a.m4a.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val file = values!!.getAsString(MediaStore.MediaColumns.DATA)?.let(::File) ?: File(
                Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
            )
            // The entry's URI is the collection URI with the new id appended, such as .../media/3
            // for the third insert.
            return ContentUris.withAppendedId(uri, ++lastId).also { files[it] = file }
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // An unknown URI throws NoSuchElementException; parent folders are made so a write
            // mode can create the file.
            val file = files.getValue(uri).apply { parentFile!!.mkdirs() }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }

        /** Entries of the asked collection whose path starts as the `_data like ?` argument does. */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA)).apply {
                // The selection text is ignored; args must be non-null, and their first value,
                // with its trailing % removed, is the path prefix a file must start with.
                files.filter { (entry, file) -> entry.path!!.startsWith(uri.path!!) && file.path.startsWith(args!![0].trimEnd('%')) }
                    .forEach { addRow(arrayOf(it.value.name, it.value.path)) }
            }

        /**
         * Reports one row for a known entry but changes nothing.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = if (files.containsKey(uri)) 1 else 0

        /**
         * Removing an entry deletes its file and reports one row; an unknown URI reports zero.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = files.remove(uri)?.let { it.delete(); 1 } ?: 0

        override fun getType(uri: Uri): String? = null
    }
}
