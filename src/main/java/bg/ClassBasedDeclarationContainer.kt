/*
 * Ties a Kotlin declaration container to the Java class it is built from.
 */
package bg

import kotlin.reflect.KDeclarationContainer

interface ClassBasedDeclarationContainer : KDeclarationContainer {
    val jClass: Class<*>
}
