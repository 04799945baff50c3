// Stand-in for the download library's storage resolver, written from its callers (App.initFetch):
// it opens the request's file for writing at a byte offset (a resume keeps what is already there)
// and deletes it.
package downloadutil

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.RandomAccessFile

class LocalStorageResolver(val context: Context, val tempDirectory: String) {

    /** Keeps the first [offset] bytes of [path] and appends after them; 0 starts the file anew. */
    fun openOutput(path: String, offset: Long): OutputStream {
        val file = File(path)
        file.parentFile?.mkdirs()
        RandomAccessFile(file, "rw").use { it.setLength(offset) }
        return FileOutputStream(file, true)
    }

    fun deleteFile(path: String): Boolean = File(path).delete()
}
