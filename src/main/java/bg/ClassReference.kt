/*
 * Wraps a Java class as a declaration container that is equal to and hashed like that class alone.
 */
package bg

public class ClassReference(
    override val jClass: Class<*>
) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?) =
        other is ClassReference && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
