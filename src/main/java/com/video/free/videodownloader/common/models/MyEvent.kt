/*
 * Carries an event type plus optional string and integer values, defaulting to empty and zero.
 */
package com.video.free.videodownloader.common.models

data class MyEvent(
    val typeEvent: String,
    val valueString: String = "",
    val valueInt: Int = 0,
)
