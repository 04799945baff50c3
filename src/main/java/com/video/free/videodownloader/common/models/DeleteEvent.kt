/*
 * Pairs an event type string with the downloads a deletion covers.
 */
package com.video.free.videodownloader.common.models

import com.video.free.videodownloader.data.model.Download

data class DeleteEvent(
    val typeEvent: String,
    val deleteList: List<Download>
)
