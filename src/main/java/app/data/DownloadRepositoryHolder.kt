/*
 * Bundles the downloads DAO with the downloads repository.
 */
package app.data

import app.collection.DownloadDao

class DownloadRepositoryHolder(
    val downloadDao: DownloadDao,
    val repository: DownloadsRepository
)
