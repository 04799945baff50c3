/*
 * One video in a collection, with its download formats keyed by integer and its download state.
 */
package com.video.free.videodownloader.data.model

import androidx.collection.ArrayMap

data class CollectionItem(
    val id: Int = 0,
    var collectionId : Int = 0,
    val thumbImage: String,
    val url: String,
    val downloadOptions: ArrayMap<Int, VideoFormat>,
    var videoState: String = "NOT_DOWNLOAD",
    var lastUriFileSaved : String = "",
    val videoTitle : String,
    val duration : String

) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copies start
     * unselected.
     */
    var isSelected :Boolean = false
}
