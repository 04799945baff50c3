// Stand-in for youtube-dl-android's YoutubeDLException, written from its callers in this app:
// the error a lookup ends with when the link names no video (the callers catch Exception).
package com.yausername.youtubedl_android

open class YoutubeDLException(message: String, cause: Throwable? = null) : Exception(message, cause)
