/*
 * Carries an event type string and one optional download, null by default.
 */
package com.video.free.videodownloader.common.models

import com.video.free.videodownloader.data.model.Download

data class MessageEvent(
    val typeEvent: String,
    val download: Download? = null
)
