// Stand-in for the download library's extras type, written from its callers in this app
// (app/media/MediaItem.image, download/Downloader.Request.extras): key/value pairs kept with a
// download.
package download

import java.io.Serializable

class ImageData(val values: Map<String, String> = emptyMap()) : Serializable
