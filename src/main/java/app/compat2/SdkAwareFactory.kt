/*
 * Picks a RandomProvider by Android SDK level. SdkVersion reads Build.VERSION.SDK_INT once,
 * through reflection, and defaultPlatformRandom returns LegacyRandomProvider below 34 and
 * ThreadLocalRandomProvider otherwise, including when no level was found.
 */
package app.compat2

import app.compat.ThrowableSuppressor
import app.random.LegacyRandomProvider
import app.random.RandomProvider
import app.random.ThreadLocalRandomProvider

class SdkAwareFactory : ThrowableSuppressor() {
    override fun defaultPlatformRandom(): RandomProvider {
        val sdkInt = SdkVersion.sdkInt
        return if (sdkInt != null && sdkInt < 34) LegacyRandomProvider() else ThreadLocalRandomProvider()
    }

    object SdkVersion {
        // Read through reflection so this also works where android.os.Build is not available
        val sdkInt: Int? = run {
            val detectedInt = runCatching {
                val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
                field.get(null) as? Int
            }.getOrNull()
            // A level of zero or less, or a lookup that throws or yields no Int, gives null.
            detectedInt?.takeIf { it > 0 }
        }
    }
}
