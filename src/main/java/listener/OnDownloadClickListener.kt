package listener

/**
 * The player's option menu calls this once the user has confirmed deleting the video.
 */
interface OnDownloadClickListener {
    fun onDeleteConfirmed()
}
