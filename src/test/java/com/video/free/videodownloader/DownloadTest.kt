/*
 * Robolectric tests run the whole download path. Each test finds a video on a TestServer page,
 * picks the preselected quality, starts DownloadService itself with a parcelled copy of the intent
 * the app asked to start, and checks four things: the row in the recent list, the stored Room row,
 * the notification, and the bytes copied into MediaStandIn, which is registered under
 * MediaStore.AUTHORITY. setUp first clears static state an earlier test could leave behind — the
 * download holder map, ViewUtils' last click time and the default EventBus — and then launches the
 * app online. Pausing, resuming, network loss, retrying, audio-only files, deletion and the
 * notification permission prompt are each driven from the UI and checked against stored state.
 */
package com.video.free.videodownloader

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.listener.DownloadListAdapter
import app.ui.click.ConfirmDialogFragment
import app.ui.click.DownloadOptionsSheet
import app.ui.click.FunctionsBottomSheet
import app.ui.click.VideoFoundDialog
import app.util.ViewUtils
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.service.DownloadService
import com.video.free.videodownloader.ui.main.MainActivity
import downloadcore.DownloadModulesBuilder
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.simform.custombottomnavigation.SSCustomBottomNavigation
import search.ui.SearchFragment
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp") // a phone tall enough to show the recent list below the search box
class DownloadTest {
    /** The device's media store, which Robolectric lacks for the app's video type: rows in memory, files in a folder. */
    class MediaStandIn : ContentProvider() {
        /**
         * Rows keyed by id in insertion order; ids are assigned as size + 1, so the first insert
         * gets 1 and the second gets 2.
         */
        val rows = LinkedHashMap<Long, ContentValues>()
        /** A device whose shared storage refuses writes. */
        var full = false
        /**
         * One file per row in the cache directory, named after the id parsed from the uri; id 5
         * maps to media-5.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, "media-${ContentUris.parseId(uri)}")
        override fun onCreate() = true
        /**
         * Returns the MIME type stored at insert, or null for an id that has no row.
         */
        override fun getType(uri: Uri): String? = rows[ContentUris.parseId(uri)]?.getAsString(MediaStore.MediaColumns.MIME_TYPE)
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = rows.size + 1L
            rows[id] = ContentValues(values)
            return ContentUris.withAppendedId(uri, id)
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
            // Merges the new values into the existing row; an unknown id returns 0 and changes
            // nothing.
            rows[ContentUris.parseId(uri)]?.putAll(values) ?: return 0
            return 1
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int =
            if (rows.remove(ContentUris.parseId(uri)) != null && file(uri).delete()) 1 else 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID)).apply { rows.keys.forEach { addRow(arrayOf(it)) } }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            if (full) throw FileNotFoundException("no space left") else ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
    }

    private val server = TestServer()
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * One controller is created on the first start and reused afterwards, so later starts reach
     * the same service instance.
     */
    private var service: ServiceController<DownloadService>? = null
    private lateinit var media: MediaStandIn
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Clears the static holder map, so download state left by an earlier test is not seen
        // here.
        DownloadModulesBuilder.holderMap.clear()
        // Resets the stored click time, so a click made in an earlier test cannot affect the first
        // tap here.
        ViewUtils.lastClickTime = 0
        // Subscribers of earlier tests' screens stay on the default bus otherwise.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Registered before launch, so the app's content resolver reaches MediaStandIn for
        // MediaStore URIs.
        media = Robolectric.setupContentProvider(MediaStandIn::class.java, MediaStore.AUTHORITY)
        main = Launch.launcher(online = true)
    }

    @After
    fun tearDown() = server.close()

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> fragment(): T? =
        fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private val search get() = fragment<SearchFragment>()!!

    /** Android hands the service a parcelled copy of the intent and calls onStartCommand on its one instance. */
    private fun runStartedService(): Intent {
        var intent: Intent? = null
        Launch.waitFor("the download service to be started") {
            // Drains started services until one for DownloadService appears; any other started
            // service popped on the way is dropped.
            intent = generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == DownloadService::class.java.name }
            intent != null
        }
        // The round trip through a Parcel gives the service a copy of the intent, not the app's
        // instance; the extras class loader is set so the app's own types inside the extras can be
        // read back.
        val parcel = Parcel.obtain()
        intent!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        service = (service ?: Robolectric.buildService(DownloadService::class.java).create())
            .withIntent(delivered).startCommand(0, 1)
        return delivered
    }

    /** Finds the page's video, presses Download and then Download in the quality sheet (best is preselected). */
    private fun findAndDownload(page: String) {
        main.findViewById<TextView>(R.id.edt_url).text = page
        Launch.tap(main.findViewById(R.id.view_find_video))
        Launch.waitFor("the video found dialog") { fragment<VideoFoundDialog>()?.isResumed == true }
        Launch.tap(fragment<VideoFoundDialog>()!!.requireView().findViewById(R.id.btn_download))
        Launch.waitFor("the quality sheet") { fragment<DownloadOptionsSheet>()?.isResumed == true }
        Launch.tap(fragment<DownloadOptionsSheet>()!!.requireView().findViewById(R.id.btn_download))
        runStartedService()
    }

    /**
     * The holder at position 0; the !! fails if that row is not laid out.
     */
    private fun rowView() = search.binding.rvVideos.findViewHolderForAdapterPosition(0)!!

    /** The one row of the recent list, once the engine has it. */
    private fun row(): Download {
        Launch.waitFor("the row") { search.adapter.downloads.isNotEmpty() }
        // single fails the test if the engine lists more than one download.
        return search.adapter.downloads.single()
    }

    /**
     * A VideoViewHolder at position 0 is taken as the sign that the row has reached its end,
     * whether it finished or failed.
     */
    private fun waitForTheEnd() = Launch.waitFor("the row to show the end") {
        search.binding.rvVideos.findViewHolderForAdapterPosition(0) is DownloadListAdapter.VideoViewHolder
    }

    /** Room refuses the main thread. */
    private fun storedRows() = CompletableFuture.supplyAsync { app.downloadsRepository!!.downloadsDao.getAllNewestFirst() }
        .get(10, TimeUnit.SECONDS)

    private fun storedRow() = storedRows().single()

    /**
     * The notification id is the row's downloadRequestId; the result is the custom layout's id, or
     * null when no notification is posted.
     */
    private fun layoutOf(row: Download) = notifications.getNotification(row.downloadRequestId!!)?.contentView?.layoutId

    private fun mediaBytes(row: Download) =
        app.contentResolver.openInputStream(Uri.parse(row.uriFileSaved))!!.use { it.readBytes() }

    @Test
    fun chosenQualityArrivesWholeInMediaStoreWithItsRowAndNotification() {
        findAndDownload(server.pageUrl)
        val row = row()
        waitForTheEnd()
        assertEquals("DOWNLOADED", row.videoState)
        // A successful row hides its error icon.
        assertEquals(View.INVISIBLE, rowView().itemView.findViewById<View>(R.id.iv_error).visibility)
        assertArrayEquals(server.video, mediaBytes(row))
        assertEquals("video/*", media.rows.values.single().getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(0, media.rows.values.single().getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val stored = storedRow()
        assertEquals("DOWNLOADED" to row.uriFileSaved, stored.videoState to stored.uriFileSaved)
        // The stored total size equals the number of bytes the server sent.
        assertEquals(server.video.size.toLong(), stored.totalSize)
        Launch.waitFor("the finished notification") { layoutOf(row) == R.layout.layout_downloaded_notification }
        // A holder that last showed a playing audio row, bound again to this video row, drops the indicator.
        val holder = rowView() as DownloadListAdapter.VideoViewHolder
        holder.binding.lavPlaying.visibility = View.VISIBLE
        search.adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.binding.lavPlaying.visibility)
    }

    @Test
    fun aCopyIntoMediaStoreThatFailsEndsInTheErrorStateAndPublishesNothing() {
        // Set before the download, so that copying into the media store fails.
        media.full = true
        findAndDownload(server.pageUrl)
        val row = row()
        waitForTheEnd()
        assertEquals("DOWNLOAD_ERROR" to "DOWNLOAD_ERROR", row.videoState to storedRow().videoState)
        // No media entry may remain after the failed copy.
        assertEquals(emptyMap<Long, ContentValues>(), media.rows)
    }

    @Test
    fun theRecentListFollowsDownloadsAfterTheAppCameBackFromTheBackground() {
        // The activity goes through a full pause, stop, restart and resume before the download, so
        // the recent list must still receive updates after coming back.
        Launch.controller.pause().stop().restart().resume().topActivityResumed(true)
        Launch.idle()
        findAndDownload(server.pageUrl)
        row()
        waitForTheEnd()
    }

    @Test
    fun pausedDownloadResumesWhereItStoppedAndEndsWhole() {
        findAndDownload(server.slowPageUrl)
        val row = row()
        // The slow page is served gradually, which leaves time to pause partway through.
        Launch.waitFor("half the file") { File(row.destFilePath).length() >= server.video.size / 2 }
        Launch.waitFor("the progress notification") { layoutOf(row) == R.layout.layout_downloading_notification }
        Launch.tap(rowView().itemView.findViewById(R.id.iv_pause_resume))
        // The wait ends only once the in-memory size is above 0 and matches the stored size, so
        // the pause has actually been written.
        Launch.waitFor("the pause to be stored") { row.downloadedSize > 0 && storedRow().downloadedSize == row.downloadedSize }
        val pausedAt = row.downloadedSize
        // The file on disk holds exactly the paused size, so the resume has a correct offset.
        assertEquals(pausedAt, File(row.destFilePath).length())
        assertEquals("DOWNLOAD_PAUSE", storedRow().videoState)
        // Pausing removes the progress notification.
        assertEquals(null, notifications.getNotification(row.downloadRequestId!!))

        Launch.tap(rowView().itemView.findViewById(R.id.iv_pause_resume))
        runStartedService()
        waitForTheEnd()
        // The server saw one request starting at 0 and a second starting at the paused size;
        // pausing at 600 000 bytes, for example, gives the list 0, 600 000.
        assertEquals(listOf(0, pausedAt.toInt()), server.slowRanges)
        assertArrayEquals(server.video, mediaBytes(row))
        assertEquals("DOWNLOADED", storedRow().videoState)
        Launch.waitFor("the finished notification") { layoutOf(row) == R.layout.layout_downloaded_notification }
    }

    @Test
    fun failingLinkEndsInTheErrorStateWithRetry() {
        findAndDownload(server.brokenPageUrl)
        val row = row()
        waitForTheEnd()
        // The listener hears of the error before the row is stored.
        Launch.waitFor("the error to be stored") { storedRow().videoState == "DOWNLOAD_ERROR" }
        assertEquals("DOWNLOAD_ERROR", row.videoState)
        // A failed row shows its error icon.
        assertEquals(View.VISIBLE, rowView().itemView.findViewById<View>(R.id.iv_error).visibility)
        Launch.waitFor("the progress notification to go") { notifications.getNotification(row.downloadRequestId!!) == null }

        Launch.tap(rowView().itemView.findViewById(R.id.iv_more))
        val retry = fragment<FunctionsBottomSheet<*>>()!!.requireView().findViewById<TextView>(R.id.tv_function1)
        assertEquals("Retry download video", retry.text.toString())
        Launch.tap(retry)
        val again = runStartedService()
        // The retry intent carries the resume-or-retry flag and the same Download row, matched by
        // id, rather than a new one.
        assertTrue(again.getBooleanExtra("IS_RESUME_OR_RETRY", false))
        @Suppress("DEPRECATION")
        assertEquals(row.id, (again.getSerializableExtra("DOWNLOAD") as Download).id)
    }

    @Test
    fun audioOnlyGoesToTheMusicCollection() {
        findAndDownload(server.audioUrl) // a sound file: the sheet offers audio only
        val row = row()
        waitForTheEnd()
        // Both the media type and the exact destination file name are checked.
        assertEquals("audio" to "127_tune.m4a", row.mediaType to row.destFileName)
        // The audio link serves the same bytes as the video, so the same array is compared.
        assertArrayEquals(server.video, mediaBytes(row))
        val entry = media.rows.values.single()
        assertEquals("audio/*", entry.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // Audio goes under the Music relative path, not the video one.
        assertEquals("Music/Video Downloader", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun losingTheNetworkPausesTheRowAndItsReturnResumesIt() {
        findAndDownload(server.slowPageUrl)
        val row = row()
        Launch.waitFor("half the file") { File(row.destFilePath).length() >= server.video.size / 2 }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The callbacks the app registered with ConnectivityManager are called directly: onLost
        // must pause the row, and onAvailable must start the service again with the resume flag.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        Launch.waitFor("the pause to be stored") { row.downloadedSize > 0 && storedRow().downloadedSize == row.downloadedSize }
        assertEquals("DOWNLOAD_PAUSE", row.videoState)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertTrue(runStartedService().getBooleanExtra("IS_RESUME_OR_RETRY", false))
        waitForTheEnd()
        assertArrayEquals(server.video, mediaBytes(row))
    }

    @Test
    fun firstDownloadAsksOnceForTheNotificationPermission() {
        notifications.setNotificationsEnabled(false)
        val prompt = main.getString(R.string.request_notificaiton_permission)
        // Counts the shown dialogs whose alert title is the permission prompt.
        val asked = { ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == prompt } }
        findAndDownload(server.pageUrl)
        row()
        // No prompt appears right after the first download.
        assertEquals(0, asked())
        val tabs = main.findViewById<SSCustomBottomNavigation>(R.id.bottomNavigation).cells
        repeat(2) { // back to the Find video tab twice
            Launch.tap(tabs[1])
            Launch.tap(tabs[0])
        }
        // Two returns to the tab bring up exactly one prompt in total.
        assertEquals(1, asked())
    }

    @Test
    fun moreSheetDeletesTheDownloadAfterConfirmation() {
        findAndDownload(server.pageUrl)
        val row = row()
        waitForTheEnd()
        Launch.tap(rowView().itemView.findViewById(R.id.iv_more))
        // The fifth function asks for confirmation; after the remove button, the media entry, the
        // stored row, the list row and the notification must all be gone.
        Launch.tap(fragment<FunctionsBottomSheet<*>>()!!.requireView().findViewById(R.id.tv_function5))
        Launch.tap(fragment<ConfirmDialogFragment>()!!.requireView().findViewById(R.id.tv_remove))
        Launch.waitFor("the deletion") { media.rows.isEmpty() && storedRows().isEmpty() }
        assertEquals(emptyList<Download>(), search.adapter.downloads)
        assertEquals(null, notifications.getNotification(row.downloadRequestId!!))
    }
}
