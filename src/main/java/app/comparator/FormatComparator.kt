package app.comparator

import com.video.free.videodownloader.data.model.VideoFormat

/**
 * Orders formats best first: the taller picture first, and at the same height the larger file.
 */
object FormatComparator : Comparator<VideoFormat> {
    override fun compare(a: VideoFormat, b: VideoFormat): Int {
        if (a.height != b.height) return b.height.compareTo(a.height)
        return b.fileSize.compareTo(a.fileSize)
    }
}
