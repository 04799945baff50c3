package app.collection

import com.video.free.videodownloader.data.model.VideoCollection

/**
 * Data access for the VideoCollection table; dao.VideoCollectionDaoImpl holds the SQL. Only id and
 * collectionName are stored: items and itemsCount are left as the caller fills them.
 */
interface VideoCollectionDao {
    fun insert(videoCollection: VideoCollection): Long

    fun getAll(): List<VideoCollection>

    fun countByName(name: String): Int

    fun updateCollectionName(id: Int, name: String)

    fun deleteCollection(id: Int)
}
