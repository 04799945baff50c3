/*
 * Holds the three DAOs for collections, collection items and downloads in one object.
 */
package app.data

import app.collection.CollectionItemDao
import app.collection.DownloadDao
import app.collection.VideoCollectionDao

class DaoBundle(
    val videoCollectionDao: VideoCollectionDao, val collectionItemDao: CollectionItemDao, val downloadDao: DownloadDao
)
