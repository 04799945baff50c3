// Stand-in for the download library's file helpers, written from its one caller (App.initFetch).
package downloadutil

import android.content.Context
import java.io.File

object DownloadFileUtils {

    fun getTempDirectory(context: Context): String = File(context.filesDir, "download_temp").absolutePath
}
