/*
 * Declares the CollectionItem operations: an insert that returns the new row id, reads of one
 * collection as a live or one-shot list, state and file updates keyed by url, lookup by url, and
 * deletion by a list of ids.
 */
package app.collection

import androidx.lifecycle.LiveData
import com.video.free.videodownloader.data.model.CollectionItem

/**
 * Data access for the CollectionItem table; CollectionItemDaoImpl holds the SQL.
 */
interface CollectionItemDao {
    fun insert(item: CollectionItem): Long

    fun observeByCollectionId(id: Int): LiveData<List<CollectionItem>>

    fun getByCollectionId(id: Int): List<CollectionItem>

    fun updateVideoStateByUrl(url: String, state: String)

    fun updateVideoStateAndFileByUrl(url: String, state: String, uri: String)

    fun getByUrl(url: String): List<CollectionItem>

    fun deleteByIds(ids: List<Int>)
}
