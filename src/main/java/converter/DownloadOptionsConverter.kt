package converter

import androidx.collection.ArrayMap
import com.video.free.videodownloader.data.model.VideoFormat

/**
 * Reads the downloadOptions column back into a map. The format is the one CollectionItemDaoImpl
 * writes: one "key*:*fileSize*#*format*#*height*#*url*#*videoExt*#*ext*@*" entry per option.
 */
class DownloadOptionsConverter {
    /**
     * Null or empty text gives an empty map. A field written from null comes back as the text
     * "null", as it was stored.
     */
    fun toDownloadOptions(value: String?): ArrayMap<Int, VideoFormat> {
        val options = ArrayMap<Int, VideoFormat>()
        if (value.isNullOrEmpty()) return options
        for (entry in value.split("*@*")) {
            if (entry.isEmpty()) continue
            val key = entry.substringBefore("*:*")
            val fields = entry.substringAfter("*:*").split("*#*")
            options[key.toInt()] = VideoFormat(
                fileSize = fields[0].toLong(),
                format = fields[1],
                height = fields[2].toLong(),
                url = fields[3],
                videoExt = fields[4],
                ext = fields[5]
            )
        }
        return options
    }
}
