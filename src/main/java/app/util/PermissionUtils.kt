package app.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.video.free.videodownloader.App

/**
 * MIUI keeps permissions of its own on top of Android's, as app-ops with its own codes (10008
 * autostart, 10021 pop-up windows while running in the background).
 */
object PermissionUtils {

    /**
     * True on Xiaomi devices, where the MIUI permissions apply.
     */
    @JvmStatic
    fun isPermissionCheckRequired(): Boolean = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    /**
     * Whether the app-op [op] is allowed for this app; an op the system cannot check counts as not
     * allowed.
     */
    @JvmStatic
    fun isGranted(op: Int): Boolean {
        val context = App.instance
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return try {
            val checkOp = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            checkOp.invoke(appOps, op, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }
}
