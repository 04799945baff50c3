/*
 * Robolectric UI tests drive the collections feature from start to finish. They tap through
 * MainActivity, the collections list, the detail screen, and the sheets and dialogs these open,
 * then check the result both on screen and in the Room database, read through the app's own DAOs.
 * setUp launches the app online and tearDown closes the TestServer. seed writes rows straight into
 * the database before any screen is opened, so the screens load them as stored data. Fragments are
 * found by walking every fragment manager recursively, and the waiting helpers hold off until a
 * fragment is resumed before any of its views are touched.
 */
package com.video.free.videodownloader

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.CollectionsBottomSheet
import app.ui.click.ConfirmDialogFragment
import app.ui.click.FunctionsBottomSheet
import app.ui.click.MessageDialog
import app.ui.click.RenameCollectionDialog
import app.ui.click.VideoFoundDialog
import com.video.free.videodownloader.data.model.CollectionItem
import com.video.free.videodownloader.data.model.VideoCollection
import com.video.free.videodownloader.data.model.VideoFormat
import com.video.free.videodownloader.service.DownloadService
import com.video.free.videodownloader.ui.main.MainActivity
import com.video.free.videodownloader.ui.main.collections.CollectionsFragment
import com.video.free.videodownloader.ui.main.detail_collection.DetailCollectionFragment
import di.AppComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    /**
     * Serves the page and video URLs that found videos and seeded item formats point at; it is
     * closed after each test.
     */
    private val server = TestServer()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        main = Launch.launcher(online = true)
    }

    @After
    fun tearDown() = server.close()

    // The database, read through the app's own DAOs (off the main thread, as Room requires).
    private fun <T> db(block: AppComponentImpl.() -> T): T =
        runBlocking(Dispatchers.IO) { block((App.instance!!.generatedComponent() as AppComponentImpl)) }

    /**
     * Names come back in the order getAll returns them, and the assertions compare them against
     * ordered lists such as Cats then Dogs.
     */
    private fun names() = db { videoCollectionDaoProvider.get().getAll().map { it.collectionName } }
    private fun items(id: Int) = db { collectionItemDaoProvider.get().getByCollectionId(id) }

    /**
     * Inserts one collection plus one item per url, each item with a single download option at key
     * 0 pointing at the server's video, and returns the new collection's id as an Int; with no
     * urls, the collection is empty.
     */
    private fun seed(name: String, vararg urls: String): Int = db {
        val id = videoCollectionDaoProvider.get().insert(VideoCollection(collectionName = name)).toInt()
        for (url in urls) {
            val format = VideoFormat(url = server.videoUrl, videoExt = "mp4")
            collectionItemDaoProvider.get().insert(CollectionItem(collectionId = id, thumbImage = "", url = url,
                downloadOptions = ArrayMap<Int, VideoFormat>().apply { put(0, format) },
                videoTitle = "clip", duration = "3"))
        }
        id
    }

    private fun tap(root: View, id: Int) = Launch.tap(root.findViewById(id))

    /**
     * Depth-first list of every fragment and all of its nested children, so dialogs shown by a
     * child manager, such as a MessageDialog under the list, are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * Picks the last fragment of type T that is added and not being removed, so a newer instance
     * wins over one that is still leaving; last throws if there is none.
     */
    private inline fun <reified T : Fragment> shown(): T =
        all(main.supportFragmentManager).filterIsInstance<T>().last { it.isAdded && !it.isRemoving }

    /**
     * Waits until some fragment of type T is resumed, labelling the wait with its simple class
     * name, and then returns the newest one shown.
     */
    private inline fun <reified T : Fragment> await(): T {
        Launch.waitFor(T::class.simpleName!!) { all(main.supportFragmentManager).any { it is T && it.isResumed } }
        return shown()
    }

    private fun texts(f: Fragment) = Launch.texts(f.requireView())
    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    private fun openCollections(): CollectionsFragment {
        Launch.tap(main.findViewById(R.id.iv_collection))
        return await()
    }

    private fun cards(f: Fragment, id: Int): RecyclerView = f.requireView().findViewById(id)

    /**
     * Waits until the card's name appears on screen, then taps the RecyclerView child at the
     * adapter index of the first collection with that name; this pairs child position with adapter
     * position, so it assumes the list has not scrolled.
     */
    private fun openDetail(list: CollectionsFragment, name: String): DetailCollectionFragment {
        Launch.waitFor("card $name") { texts(list).contains(name) }
        val rv = cards(list, R.id.rv_collections)
        Launch.tap(rv.getChildAt(list.collectionAdapter.collections.indexOfFirst { it.collectionName == name }))
        return await()
    }

    /** Types a name in the name dialog and confirms it. */
    private fun enterName(name: String): RenameCollectionDialog {
        // The dialog is awaited on every call, so a dialog left open by an earlier rejected name
        // can be filled in again.
        val dialog = await<RenameCollectionDialog>()
        dialog.requireView().findViewById<EditText>(R.id.edt_collection_name).setText(name)
        tap(dialog.requireView(), R.id.tv_create)
        return dialog
    }

    /**
     * Sets the link, idles so the screen can react to the new text, and only then taps Find.
     */
    private fun find(url: String): VideoFoundDialog {
        main.findViewById<EditText>(R.id.edt_url).setText(url)
        Launch.idle()
        Launch.tap(main.findViewById(R.id.view_find_video))
        return await()
    }

    @Test
    fun createsCollectionsAndRefusesAnEmptyOrTakenName() {
        val list = openCollections()
        // Each name waits for its card before the next one is created, so the rows are stored in
        // the order Cats, Dogs.
        for (name in listOf("Cats", "Dogs")) {
            tap(list.requireView(), R.id.fab_add_collection)
            enterName(name)
            Launch.waitFor("card $name") { texts(list).contains(name) }
        }
        assertEquals(listOf("Cats", "Dogs"), names())

        tap(list.requireView(), R.id.fab_add_collection)
        // A name made only of spaces counts as empty: the field shows the error and the dialog
        // stays resumed.
        val dialog = enterName("  ")
        assertEquals("Please enter a collection name",
            dialog.requireView().findViewById<TextView>(R.id.edt_collection_name).error.toString())
        assertTrue("the dialog stays open", dialog.isResumed)
        // The still-open dialog is reused with a taken name; a MessageDialog must appear under the
        // list's child manager, and the database must keep just the two names.
        enterName("Cats")
        Launch.waitFor("the taken-name message") { all(list.childFragmentManager).any { it is MessageDialog && it.isResumed } }
        assertEquals("A collection with this name already exists", text(shown<MessageDialog>(), R.id.tv_title))
        assertEquals(listOf("Cats", "Dogs"), names())
    }

    /** A rename may leave a name on two collections (only creating checks); the name is still taken. */
    @Test
    fun aNameOnTwoCollectionsIsStillTaken() {
        seed("Cats")
        seed("Cats")
        val list = openCollections()
        tap(list.requireView(), R.id.fab_add_collection)
        // Even with two Cats rows already stored, creating a third one is refused and nothing is
        // added.
        enterName("Cats")
        Launch.waitFor("the taken-name message") { all(list.childFragmentManager).any { it is MessageDialog && it.isResumed } }
        assertEquals(listOf("Cats", "Cats"), names())
    }

    @Test
    fun addsTwoFoundVideosToACollectionFromTheFoundDialog() {
        // The first pass, on the page link, creates Cats from the sheet; the second, on the video
        // link, reuses the existing card. n is the number of items expected before this pass, so
        // the wait below expects 1 and then 2. Collection id 1 is used because Cats is the first
        // collection stored in this test.
        for ((n, url) in listOf(server.pageUrl, server.videoUrl).withIndex()) {
            val found = find(url)
            tap(found.requireView(), R.id.btn_add_to_collection)
            val sheet = await<CollectionsBottomSheet>()
            if (n == 0) {
                tap(sheet.requireView(), R.id.iv_add_collection)
                enterName("Cats")
            }
            Launch.waitFor("the Cats card") { texts(sheet).contains("Cats") }
            // Child 0 is the only card, Cats.
            Launch.tap(cards(sheet, R.id.rv_collections).getChildAt(0))
            Launch.waitFor("the item row") { items(1).size == n + 1 }
            sheet.dismiss()
            tap(found.requireView(), R.id.iv_close)
        }
        // The video link, added second, is listed first.
        assertEquals("newest first", listOf(server.videoUrl, server.pageUrl), items(1).map { it.url })

        val list = openCollections()
        Launch.waitFor("the card") { list.collectionAdapter.collections.size == 1 }
        // The card's collection object carries both of its items.
        assertEquals(2, list.collectionAdapter.collections[0].items.size)
        val detail = openDetail(list, "Cats")
        Launch.waitFor("both videos") { cards(detail, R.id.rv_collection_items).childCount == 2 }
    }

    @Test
    fun detailShowsItsVideosDownloadsOneAndRemovesTheOther() {
        // Two items are seeded so that one can be downloaded and the other removed.
        val id = seed("Cats", "https://example.com/a", "https://example.com/b")
        val detail = openDetail(openCollections(), "Cats")
        assertEquals("Cats", text(detail, R.id.tv_title))
        val rv = cards(detail, R.id.rv_collection_items)
        Launch.waitFor("both videos") { rv.childCount == 2 }

        // The url of the first displayed row is taken from the adapter's current list, since the
        // display order comes from there and not from insert order.
        val first = detail.adapter.differ.currentList[0].url
        Launch.tap(rv.getChildAt(0))
        // The row's sheet, first function, starts DownloadService.
        tap(await<FunctionsBottomSheet<*>>().requireView(), R.id.tv_function1)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownloadService::class.java.name, started.component!!.className)
        // The download link is the video URL from the item's format at key 0, while WEBPAGE_URL
        // carries the item's own url.
        assertEquals(server.videoUrl, started.getStringExtra("DOWNLOAD_LINK"))
        assertEquals(first, started.getStringExtra("WEBPAGE_URL"))

        // The more sheet's second function, followed by a tap on row 1, lets btn_remove remove
        // that row once the confirm dialog's remove button is tapped.
        tap(detail.requireView(), R.id.iv_more)
        tap(await<FunctionsBottomSheet<*>>().requireView(), R.id.tv_function2)
        Launch.tap(rv.getChildAt(1))
        tap(detail.requireView(), R.id.btn_remove)
        tap(shown<ConfirmDialogFragment>().requireView(), R.id.tv_remove)
        Launch.waitFor("the row to go") { items(id).size == 1 }
        // Only the first row survives, both in the database and, after the wait below, on screen.
        assertEquals(listOf(first), items(id).map { it.url })
        Launch.waitFor("the list to follow") { rv.childCount == 1 }
    }

    @Test
    fun renamesACollection() {
        val id = seed("Cats")
        val detail = openDetail(openCollections(), "Cats")
        tap(detail.requireView(), R.id.iv_more)
        // The fourth function opens the rename dialog filled in with the current name.
        tap(await<FunctionsBottomSheet<*>>().requireView(), R.id.tv_function4)
        assertEquals("Cats", await<RenameCollectionDialog>().requireView()
            .findViewById<EditText>(R.id.edt_collection_name).text.toString())
        enterName("Kittens")
        // The title changes as soon as the name is confirmed, while the database write is waited
        // for separately.
        assertEquals("Kittens", text(detail, R.id.tv_title))
        Launch.waitFor("the new name in the database") { names() == listOf("Kittens") }
        // The rename updates the existing row, keeping the same id, rather than creating a new
        // one.
        assertEquals(id, db { videoCollectionDaoProvider.get().getAll().single().id })
        tap(detail.requireView(), R.id.iv_back)
        val list = await<CollectionsFragment>()
        Launch.waitFor("the renamed card") { texts(list).contains("Kittens") }
    }

    @Test
    fun deletesACollectionAndGoesBack() {
        seed("Cats")
        seed("Dogs")
        val list = openCollections()
        val detail = openDetail(list, "Dogs")
        tap(detail.requireView(), R.id.iv_more)
        // In the detail screen's more sheet, the first function deletes the whole collection after
        // confirmation; the app then returns to the list, which must show Cats without Dogs.
        tap(await<FunctionsBottomSheet<*>>().requireView(), R.id.tv_function1)
        tap(shown<ConfirmDialogFragment>().requireView(), R.id.tv_remove)
        Launch.waitFor("the row to go") { names() == listOf("Cats") }
        val back = await<CollectionsFragment>()
        Launch.waitFor("the list without Dogs") { !texts(back).contains("Dogs") && texts(back).contains("Cats") }
    }
}
