/*
 * Tests the repository's DAOs and MainViewModel against the database the launched app builds.
 * setUp launches MainActivity, takes its MainViewModel from the activity's own ViewModelProvider
 * and waits until removedDownloadsLiveData has emitted once. io runs suspending DAO calls on
 * Dispatchers.IO with a 10 s timeout. await idles the main looper and polls a reader until a
 * condition holds, so LiveData posted from background threads gets its value. ViewModel loads and
 * deletes run in the background, so each test calls one and then awaits its LiveData or the DAO.
 */
package com.video.free.videodownloader

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.data.DownloadsRepository
import app.main.tasks.DeleteCollectionTask
import app.main.tasks.InsertCollectionItemTask
import app.main.tasks.UpdateCollectionNameTask
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.Download
import com.video.free.videodownloader.data.model.DownloadInfo
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.ui.main.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Room database that the app's own DI builds, reached through App.downloadsRepository and MainActivity's MainViewModel. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private lateinit var model: MainViewModel
    private lateinit var repo: DownloadsRepository

    @Before
    fun setUp() {
        val main = Launch.launcher()
        // Keyed on the activity, so this is the same instance MainActivity uses.
        model = ViewModelProvider(main)[MainViewModel::class.java]
        repo = (main.application as App).downloadsRepository!!
        // MainActivity.onResume prunes downloads whose files are gone; let it finish (post its result) before rows are added.
        var pruned = false
        model.removedDownloadsLiveData.observeForever { pruned = true }
        // If removedDownloadsLiveData never emits, setUp times out after 10 s.
        await({ pruned }) { it }
    }

    @Test
    fun downloadIsStoredItsProgressAndStateUpdatedAndFoundByPageAndSavedUri() {
        val dao = repo.downloadsDao
        val d = Download(name = "clip.mp4", mediaType = "video", webpageUrl = PAGE, downloadRequestId = 7,
            videoState = "DOWNLOADING", isDownloadTiktokAudio = true)
        d.id = io { dao.insertDownload(d) }
        // Room returns the generated row id, which is positive for a new row.
        assertTrue(d.id > 0)
        io { dao.updateProgress(d.id, 42) }
        assertEquals(42, io { dao.getAllNewestFirst() }.single().progress)

        d.progress = 100; d.videoState = "DOWNLOADED"; d.uriFileSaved = URI
        io { dao.updateDownload(d) }
        // DownloadInfo holds the saved URI and state of the row found by page URL.
        assertEquals(DownloadInfo(URI, "DOWNLOADED"), io { dao.getInfoByWebpageUrl(PAGE) })
        // The row read back by its saved URI must equal d, field by field as d's equals compares
        // them.
        assertEquals(d, io { dao.getByUriFileSaved(URI) })
        assertNull(io { dao.getInfoByWebpageUrl("https://example.com/other") })
        // "clip%" is a LIKE pattern matching names that start with "clip".
        assertEquals(1, io { dao.countByName("clip%") })
    }

    @Test
    fun myDownloadListsVideosAndAudiosNewestFirst() {
        for ((name, type, state) in listOf(
            Triple("v1", "video", "DOWNLOADED"), Triple("a1", "audio", "DOWNLOADED"),
            Triple("v2", "video", "DOWNLOADED"), Triple("v3", "video", "DOWNLOADING"))) {
            io { repo.downloadsDao.insertDownload(Download(name = name, mediaType = type, videoState = state)) }
        }
        // The screens loaded these lists when they opened; each reload must bring the new rows, newest first.
        model.getAllDownloadedVideos()
        // Only downloaded videos: v3 is still downloading, and v2 is newer than v1.
        await(model.videosLiveData) { names(it) == listOf("v2", "v1") }
        model.getAllDownloadedAudios()
        await(model.audiosLiveData) { names(it) == listOf("a1") }
        model.getAllDownloadItems()
        // Every row whatever its state, in reverse insertion order.
        await(model.downloadItemsLiveData) { names(it) == listOf("v3", "v2", "a1", "v1") }
    }

    @Test
    fun deletingByItsSavedUriRemovesTheDownloadAndResetsItsCollectionItems() {
        val d = Download(name = "clip.mp4", mediaType = "video", webpageUrl = PAGE, videoState = "DOWNLOADED", uriFileSaved = URI)
        io { repo.downloadsDao.insertDownload(d) }
        // An item for the same page that records the download's state and URI.
        io { repo.collectionItemDao.insert(item(1).apply { videoState = "DOWNLOADED"; lastUriFileSaved = URI }) }
        val other = Download(name = "other.mp4", mediaType = "video")
        other.id = io { repo.downloadsDao.insertDownload(other) }

        // An empty list with URI deletes by saved URI alone.
        io { repo.deleteItems(RuntimeEnvironment.getApplication(), emptyList(), URI) }
        assertEquals(listOf("other.mp4"), io { repo.downloadsDao.getAllNewestFirst() }.map { it.name })
        val reset = io { repo.collectionItemDao.getByUrl(PAGE) }.single()
        // The collection item loses its state and its URI.
        assertEquals("NOT_DOWNLOAD" to "", reset.videoState to reset.lastUriFileSaved)

        io { repo.downloadsDao.deleteAll(listOf(other)) }
        assertEquals(emptyList<Download>(), io { repo.downloadsDao.getAllNewestFirst() })
    }

    @Test
    fun deletingASelectionAlsoRemovesADownloadThatNeverStartedOrFinished() {
        // Neither a request id nor a saved URI; the selection must still remove it.
        val unfinished = Download(name = "half.mp4", mediaType = "video") // no request id, no saved URI
        val done = Download(name = "done.mp4", mediaType = "video", downloadRequestId = 3, videoState = "DOWNLOADED", uriFileSaved = URI)
        unfinished.id = io { repo.downloadsDao.insertDownload(unfinished) }
        done.id = io { repo.downloadsDao.insertDownload(done) }
        model.deleteDownloads(RuntimeEnvironment.getApplication(), listOf(unfinished, done))
        // deleteDownloads returns before the rows are gone, so the DAO is polled.
        await({ io { repo.downloadsDao.getAllNewestFirst() } }) { it.isEmpty() }
    }

    @Test
    fun collectionsAreStoredWithItemsRenamedAndDeleted() {
        // The download for PAGE must exist before the item is inserted.
        io { repo.downloadsDao.insertDownload(Download(mediaType = "video", webpageUrl = PAGE, videoState = "DOWNLOADED", uriFileSaved = URI)) }
        model.insertCollection(VideoCollection(collectionName = "Trips"))
        // The new collection's id, posted once the insert finishes.
        val id = await(model.insertedIdLiveData) { it != null }!!
        val added = item(id)
        io { InsertCollectionItemTask(model, added).run() }
        model.checkCollectionName("Trips")
        // Only a delivered value is checked, and that value must be true.
        assertEquals(true, await(model.collectionNameExists) { it != null })

        model.getAllCollections()
        val stored = await(model.collectionsLiveData) { it != null }!!.single()
        assertEquals(id to "Trips", stored.id to stored.collectionName)
        // The item took the download's state and saved URI, and its download options read back as written.
        assertEquals(listOf(added.copy(id = stored.items.single().id, videoState = "DOWNLOADED", lastUriFileSaved = URI)), stored.items)

        io { UpdateCollectionNameTask(model, id, "Holidays").run() }
        model.getAllCollections()
        await(model.collectionsLiveData) { it?.singleOrNull()?.collectionName == "Holidays" }

        // Runs in the background, so the DAO is polled until the collection has no items.
        model.deleteCollectionItems(stored.items.map { it.id })
        await({ io { model.collectionItemDao.getByCollectionId(id) } }) { it.isEmpty() }
        io { DeleteCollectionTask(model, id).run() }
        model.getAllCollections()
        await(model.collectionsLiveData) { it?.isEmpty() == true }
    }

    @Test
    fun collectionItemsLiveDataDeliversToItsObserverAndFollowsInserts() {
        // Collection 5 has no items yet.
        val live = model.collectionItemDao.observeByCollectionId(5)
        val seen = ArrayList<List<CollectionItem>>()
        live.observeForever { seen.add(it) }
        await({ seen }) { it.isNotEmpty() }
        // The first delivery is an empty list, not null.
        assertEquals(emptyList<CollectionItem>(), seen.last())
        io { model.collectionItemDao.insert(item(5)) }
        // The same LiveData delivers again after the insert.
        assertEquals(listOf(PAGE), await({ seen }) { it.last().isNotEmpty() }.last().map { it.url })
    }

    private fun names(downloads: List<Download>?) = downloads?.map { it.name }

    /**
     * A CollectionItem for PAGE with one download option.
     */
    private fun item(collectionId: Int) = CollectionItem(collectionId = collectionId, thumbImage = "thumb", url = PAGE,
        downloadOptions = ArrayMap<Int, VideoFormat>().apply { put(18, VideoFormat(2048, "18 - 640x360", 360, "https://cdn/v.mp4", "mp4", "mp4")) },
        videoTitle = "A clip", duration = "01:02")

    /** Runs [block] off the main thread, as the app runs its Room calls. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { withTimeout(10_000) { block() } }

    /**
     * T? because a LiveData's value is null until something is set.
     */
    private fun <T> await(live: LiveData<T>, done: (T?) -> Boolean): T? = await({ live.value }, done)

    /** Idles the main looper until [done] holds, for at most 10 s; a timeout fails the test with the last value. */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        // Wall-clock deadline, 10 s from now.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idles first so values posted to the main thread are delivered before the read.
            Launch.idle()
            val value = read()
            if (done(value)) return value
            // The deadline is checked after the condition, so a value arriving at the last moment
            // still passes.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; last value: $value")
            Thread.sleep(20)
        }
    }

    private companion object {
        const val PAGE = "https://www.example.com/watch/1"
        const val URI = "content://media/external_primary/video/media/12"
    }
}
