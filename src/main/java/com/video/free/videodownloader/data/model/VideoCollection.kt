/*
 * Named collection of items, with a count kept apart from the list.
 */
package com.video.free.videodownloader.data.model

data class VideoCollection(
    var id: Int = 0,
    var collectionName: String = "",
    var items: ArrayList<CollectionItem> = arrayListOf(),
    var itemsCount:Int = 0

)
