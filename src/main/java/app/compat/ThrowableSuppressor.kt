package app.compat

import exceptions.ThrowableHelper

open class ThrowableSuppressor : ThrowableHelper() {
    final override fun tryAddSuppressed(throwable: Throwable, exception: Throwable) {
        // An unknown SDK level counts as 19, so off Android the platform addSuppressed is used;
        // only known levels below 19 fall back.
        if ((SdkIntHolder.value ?: 19) < 19) {
            super.tryAddSuppressed(throwable, exception)
        } else {
            throwable.addSuppressed(exception)
        }
    }

    // Android SDK level read by reflection; null off Android or when it is not positive.
    object SdkIntHolder {
        @JvmField
        val value: Int? = (try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
        } catch (ignored: Throwable) {
            null
        } as? Int)?.takeIf { it > 0 }
    }
}
