// Stand-in for youtube-dl-android's YoutubeDLRequest, written from its callers in this app
// (SearchViewModel, ClipboardUrlHandler): a link and the command-line options given for it.
package com.yausername.youtubedl_android

class YoutubeDLRequest(val url: String) {
    val options = ArrayList<String>()

    fun addOption(option: String): YoutubeDLRequest {
        options.add(option)
        return this
    }
}
