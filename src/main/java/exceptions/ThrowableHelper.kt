/*
 * Looks up Throwable.addSuppressed once by reflection and calls it through the cached Method. When
 * the lookup finds no match, tryAddSuppressed does nothing.
 */
package exceptions

import stubs.StubContinuation
import stubs.StubContinuationImpl
import java.lang.reflect.Method

public open class ThrowableHelper {

    public open fun tryAddSuppressed(cause: Throwable, exception: Throwable) {
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun defaultPlatformRandom(): StubContinuation = StubContinuationImpl()

    public object ReflectionCache {
        @JvmField
        public val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.firstOrNull {
                // Matches only the overload taking exactly one Throwable parameter; a null result
                // leaves tryAddSuppressed a no-op.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // The result of this lookup is not kept.
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
