/*
 * Lets a set subclass report its size through the abstract count property.
 */
package app.util.deque

import cg.b_2
import java.util.AbstractSet

abstract class CountedSet<E> : AbstractSet<E>(), b_2 {
    abstract val count: Int

    final override val size: Int
        get() = this.count
}
